package com.belvilio;

public class UnlockSDK {

	/**
	 * The package version a game links against.
	 */
	public static final int SDK_VERSION_PACKAGE = 1500;

	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}
}
