/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which Maven Central does not serve: the callback
 * that gets a request's body as text, or the error. Both run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
