/*
 * Stores and reads string, int and float values under a key in one private preferences file,
 * reached through the static context that MyApplication.onCreate sets. Writes use apply, so they
 * return before the disk write ends. A missing key reads as an empty string or zero.
 */
package com.fu.fwbbaselibrary.Sharepre;

import android.content.Context;
import android.content.SharedPreferences;

import com.fu.fwbbaselibrary.app.MyApplication;

/**
 * 应用的 SharedPreferences，缺省值为 "" 或 0
 */
public class SharePreUtil {

	private static final String FILE_NAME = "share_data";

	/**
	 * Looked up on each call rather than kept in a field; the platform hands back the same
	 * instance for the same file name.
	 */
	private static SharedPreferences sp() {
		return MyApplication.CONTEXT.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(String key, String value) {
		sp().edit().putString(key, value).apply();
	}

	public static void put(String key, int value) {
		sp().edit().putInt(key, value).apply();
	}

	public static void put(String key, float value) {
		sp().edit().putFloat(key, value).apply();
	}

	public static String getString(String key) {
		return sp().getString(key, "");
	}

	public static int getInt(String key) {
		return sp().getInt(key, 0);
	}

	public static float getFloat(String key) {
		return sp().getFloat(key, 0);
	}
}
