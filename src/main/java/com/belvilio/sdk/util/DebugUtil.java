/*
 * Gives the util classes one switch for debug-only logging, read from UnlockSDK.isDebug().
 */
package com.belvilio.sdk.util;

import com.belvilio.UnlockSDK;

public class DebugUtil {

	public static boolean isDebug() {
		return UnlockSDK.isDebug();
	}
}
