package com.belvilio;

import android.app.Application;

import com.belvilio.sdk.Unlock;

/**
 * The game's Application: start-up hands it to the SDK.
 */
public class UnlockApplication extends Application {

	/**
	 * true points ApiUrls at the backup server; read once, when ApiUrls is loaded.
	 */
	public static boolean isTestUrl = false;

	@Override
	public void onCreate() {
		super.onCreate();
		new Unlock().applicationOnCreate(this);
	}
}
