/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which Maven Central does not serve.
 * Only the page-timing calls the app makes. It keeps the page visits in memory (page name and
 * how long it stayed open) instead of sending them to Baidu.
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

    private static final Map<String, Long> started = new HashMap<String, Long>();
    /** Closed page visits, "page name=milliseconds", oldest first. */
    static final List<String> visits = new ArrayList<String>();

    public static synchronized void onPageStart(Context context, String pageName) {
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
