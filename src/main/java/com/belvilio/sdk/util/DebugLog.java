package com.belvilio.sdk.util;

/**
 * Debug-only lines under the SDK's tag.
 */
public class DebugLog {

	public static void log(String msg) {
		AppLog.debug(msg);
	}

	public static void debug(String msg) {
		AppLog.debug(msg);
	}

	public static void info(String msg) {
		AppLog.info(msg);
	}
}
