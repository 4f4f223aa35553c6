/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which Maven Central does not serve.
 * Only the calls the app makes. After start (which the app calls once the user has agreed to the
 * privacy terms) it keeps the page visits in memory (page name and how long it stayed open)
 * instead of sending them to Baidu; before start it records nothing.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatService {

    private static boolean running;
    private static final Map<String, Long> started = new HashMap<String, Long>();
    /** Closed page visits, "page name=milliseconds", oldest first. */
    static final List<String> visits = new ArrayList<String>();

    public static synchronized void start(Context context) {
        running = true;
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        if (!running) {
            return;
        }
        started.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = started.remove(pageName);
        if (start == null) {
            return;
        }
        long ms = SystemClock.elapsedRealtime() - start;
        visits.add(pageName + "=" + ms);
        Log.d("StatService", "page " + pageName + " " + ms + " ms");
    }
}
