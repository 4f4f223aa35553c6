package com.renrolin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's stored values (login, device id, welcome fields, answers in progress...), kept in one
 * shared preferences file under the keys the screens use. A missing key reads as "".
 */
public class SPFUtile {
	private static final String NAME = "zhlcs";

	public static String getSharePreferensFinals(String key, Context context) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	public static void saveSharePreferensFinals(Map<String, String> map, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}
}
