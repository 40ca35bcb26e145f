package com.belvilio.sdk;

import android.os.Environment;

import com.belvilio.sdk.e.SdkError;

public class SDKConstants {

	/**
	 * What the SDK's own managers report back.
	 */
	public interface SdkCallback {
		void onSuccess(Object result);

		void onError(SdkError error);

		void onCancel();
	}

	/** The server could not be reached, or its reply could not be read. */
	public static final SdkError NULL_ERR = new SdkError(-1, "network error, no reply from the server");

	/** The user cancelled. */
	public static final SdkError CANCEL_ERR = new SdkError(-2, "cancelled");

	/** The SDK's folder on external storage. */
	public static final String SDCARD_SDK_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/com.belvilio.sdk";

	/** The game's folder on external storage; SdkInitializer sets it from the package name. */
	public static String SDCARD_GAME_DIRECTORY = SDCARD_SDK_DIRECTORY;
}
