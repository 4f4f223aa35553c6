/*
 * Shows a message as a short or long Toast centred on screen, building a new Toast on every call;
 * callers must be on a thread with a Looper, usually the main thread.
 */
package com.jalvibex.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, CharSequence msg) {
        Toast toast;
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
    public static void showLong(Context context, CharSequence msg) {
        Toast toast;
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
