/*
 * Stand-in for JPush (cn.jpush.android), which Maven Central does not serve (its
 * io.github.jpush:jiguang-sdk is the server-side SDK): the answer to an alias/tags call,
 * code 0 = done.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
