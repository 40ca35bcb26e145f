package com.belvilio;

/**
 * The callbacks a game hands to {@link IUnlock}.
 */
public class UnlockInterface {

	public interface Callback<T> {
		void onSuccess(T result);

		void onFail(int code, String msg);

		void onCancel();
	}

	/**
	 * The events of a rewarded ad, as {@link com.belvilio.sdk.advert.AdManager} reports them.
	 */
	public interface AdsListener {
		void onAdReady();

		void onAdFailed(int code, String msg);

		void onAdShown();

		void onAdClicked();

		void onRewarded(String type, int amount);

		void onAdClosed();
	}

	/**
	 * The events of a screen recording, as {@link com.belvilio.sdk.media.ScreenRecordManager}
	 * reports them.
	 */
	public interface RecordListener {
		void onRecordStart();

		void onRecordStop(String filePath);

		void onRecordFail(int code, String msg);
	}
}
