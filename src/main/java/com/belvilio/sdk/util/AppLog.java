/*
 * Routes the SDK's log calls to android.util.Log. The log, d, debug and info calls write only when
 * DebugUtil.isDebug() is true, while e and error always write. Overloads without a tag use
 * "UnlockSDK".
 */
package com.belvilio.sdk.util;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only in debug mode; errors always.
 */
public class AppLog {

	private static final String TAG = "UnlockSDK";

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		if (DebugUtil.isDebug()) {
			// String.valueOf writes a null message as "null" instead of passing null to Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String msg) {
		if (DebugUtil.isDebug()) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		error(TAG, msg);
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	public static void error(String msg) {
		error(TAG, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
