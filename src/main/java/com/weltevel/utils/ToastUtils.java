/*
 * Shows a toast centred on screen, for a short duration through show and a long one through
 * showLong.
 */
package com.weltevel.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	public static void show(Context context, CharSequence msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		// Zero offsets keep it exactly centred.
		toast.setGravity(Gravity.CENTER,  0, 0);
		toast.show();
	}

	public static void showLong(Context context, CharSequence msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER,  0, 0);
		toast.show();
	}
}
