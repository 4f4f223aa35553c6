/*
 * Stand-in for JPush (cn.jpush.android), which Maven Central does not serve (its
 * io.github.jpush:jiguang-sdk is the server-side SDK). There is no push server here: the alias
 * and tags are kept in memory and confirmed with code 0 on the main thread. Once init has run
 * (the app calls it after the user agreed to the privacy terms), openNotification hands a
 * notification tap to the app's own receiver, the way JPush does: a broadcast in the app's
 * package with ACTION_NOTIFICATION_OPENED and the notification's extras JSON under EXTRA_EXTRA.
 * Before init no notification is delivered.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;
    private static Set<String> tags = new LinkedHashSet<String>();
    private static boolean stopped;
    private static boolean initialized;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            // null leaves a value as it is, as in JPush
            if (newAlias != null) alias = newAlias;
            if (newTags != null) tags = new LinkedHashSet<String>(newTags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /** Hands a tapped notification with this extras JSON to the app's receiver (after init). */
    public static void openNotification(Context context, String extrasJson) {
        synchronized (JPushInterface.class) {
            if (!initialized) {
                return;
            }
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
    }
}
