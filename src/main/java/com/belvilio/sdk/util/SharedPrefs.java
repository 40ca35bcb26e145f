/*
 * Wraps the private preferences file named by ConfigKeys.PREFS_NAME. Each getter returns the
 * stored value or the given default. Each setter writes one key with commit and returns whether
 * the write succeeded.
 */
package com.belvilio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilio.sdk.config.ConfigKeys;

/**
 * The SDK's values in the ConfigKeys.PREFS_NAME preferences file.
 */
public class SharedPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(ConfigKeys.PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously, unlike apply, so the result is known before the method
		// returns.
		return prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static boolean putInt(Context context, String key, int value) {
		return prefs(context).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static boolean putString(Context context, String key, String value) {
		return prefs(context).edit().putString(key, value).commit();
	}
}
