package com.renrolin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvafen.application.MyApplication;

/**
 * Values kept between screens in the "data" preferences file (class info, gold balance, socket
 * id...). Numbers and booleans keep their type; any other object is stored as its JSON, so it
 * reads back as a String.
 */
public class SPUtil {
	private static final String NAME = "data";

	private static SharedPreferences sp() {
		return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putData(String key, Object value) {
		SharedPreferences.Editor editor = sp().edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, new Gson().toJson(value));
		}
		editor.commit();
	}

	public static Object getData(String key, Object defValue) {
		SharedPreferences sp = sp();
		if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		}
		if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		}
		if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		}
		if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		}
		return sp.getString(key, (String) defValue);
	}

	/** Empties the named preferences file (on log-out). */
	public static void clean(Context context, String name) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
