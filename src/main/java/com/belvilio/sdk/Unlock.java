/*
 * Implements IUnlock as a thin facade. Each public entry point writes a log line, then passes its
 * arguments to a dedicated manager or helper, so the game calls one object for login, payment,
 * role reporting, Facebook and WeChat sharing, ads, screen recording and links. Setup has two
 * steps: applicationOnCreate starts SdkInitializer and the Facebook, Google and WeChat managers,
 * while init only switches debug mode. The host activity must forward its lifecycle callbacks so
 * that ActivityTracker, FacebookManager, Adjust, AdManager, DialogController and
 * ScreenRecordManager see them. Most operations answer through the supplied callbacks rather than
 * return values.
 */
package com.belvilio.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.adjust.sdk.Adjust;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.belvilio.IUnlock;
import com.belvilio.UnlockConstant;
import com.belvilio.UnlockInterface;
import com.belvilio.UnlockSDK;
import com.belvilio.rely.data.UnlockAdjustBean;
import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.OpenIdParams;
import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.e.RoleDataReporter;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.facebook.FacebookManager;
import com.belvilio.sdk.facebook.result.FacebookInviteResult;
import com.belvilio.sdk.facebook.result.FacebookLikeResult;
import com.belvilio.sdk.facebook.result.FacebookShareResult;
import com.belvilio.sdk.google.GoogleManager;
import com.belvilio.sdk.google.product.IabProductsHelper;
import com.belvilio.sdk.util.DebugUtil;
import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.session.DialogController;
import com.belvilio.sdk.session.GameIdHelper;
import com.belvilio.sdk.session.LinkOpener;
import com.belvilio.sdk.session.LogReporter;
import com.belvilio.sdk.session.SdkInitializer;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.SplashDialog;
import com.belvilio.sdk.advert.AdManager;
import com.belvilio.sdk.amazon.ActivityTracker;
import com.belvilio.sdk.wechat.WeChatManager;
import com.belvilio.sdk.media.ScreenRecordManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no instance fields, so every piece of state it touches lives in the singletons and static
 * helpers it delegates to.
 */
public class Unlock implements IUnlock {

	/**
	 * 版本
	 */
	public static final int SDK_VERSION = 1501;

	/**
	 * Used both as the Logcat tag and as the prefix inside each message, so every line shows the
	 * tag twice.
	 */
	private static String TAG = "UnlockI";

	/**
	 * Picks the level from DebugUtil.isDebug(): info in normal runs, warning when debug is on, so
	 * the same message is raised one level in debug mode.
	 */
	private void logInfo(String content) {
		if (!DebugUtil.isDebug())
			Log.i(TAG, TAG + ":" + content + " " + UnlockSDK.SDK_VERSION_PACKAGE + " - SDK_VERSION = " + SDK_VERSION);
		else
			Log.w(TAG, TAG + ":" + content + " " + UnlockSDK.SDK_VERSION_PACKAGE + " - SDK_VERSION = " + SDK_VERSION);
	}

	/**
	 * Always logs at error level, whatever the debug flag says.
	 */
	private void logError(String content) {
		Log.e(TAG, TAG + ":" + content + " " + UnlockSDK.SDK_VERSION_PACKAGE + " - SDK_VERSION = " + SDK_VERSION);
	}

	/**
	 * Same pattern as logInfo one level lower: debug level normally, info when DebugUtil.isDebug()
	 * is true. Most public methods below log through this one; getGameInviteShareLink writes no
	 * log.
	 */
	private void logDebug(String content) {
		if (!DebugUtil.isDebug())
			Log.d(TAG, TAG + ":" + content + " " + UnlockSDK.SDK_VERSION_PACKAGE + " - SDK_VERSION = " + SDK_VERSION);
		else
			Log.i(TAG, TAG + ":" + content + " " + UnlockSDK.SDK_VERSION_PACKAGE + " - SDK_VERSION = " + SDK_VERSION);
	}

	@Override
	public void applicationOnCreate(Application application) {
		logDebug("applicationOnCreate " + (application != null ? application.getClass().getName() : "null"));
		// The order is SdkInitializer first, then the Facebook, Google and WeChat managers, all
		// given the same Application object.
		SdkInitializer.init(application);
		FacebookManager.getInstance().init(application);
		GoogleManager.getInstance().init(application);
		WeChatManager.getInstance().init(application);
	}

	@Override
	public String getStateMsgByCode(int code) {
		// Returns an empty string for every code; the code value only reaches the log.
		logDebug("getStateMsgByCode -> code = " + code);
		//暂时无业务实现
		return "";
	}

	@Override
	public void init(Context context, boolean isFormal) {
		logDebug("init -> isFormal = " + isFormal);
		// isFormal is inverted into the debug flag: a formal build (true) turns debug off, and
		// false turns it on. The context argument is not used.
		UnlockSDK.setDebug(!isFormal);
	}

	@Override
	public Dialog splash(final Activity activity, boolean isLandscape) {
		logDebug("splash -> isLandscape = " + isLandscape + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// The dialog is shown at once and returned before the timer fires, so the caller can
		// dismiss it earlier.
		final SplashDialog splashDialog = new SplashDialog(activity, isLandscape,
				ResourceHelper.getStyleResId(activity, ResourceIds.SPLASHDIALOG_STYLE));
		splashDialog.show();

		//设置倒计时
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Blocks only this worker thread for 2000 ms; the thread that called splash
					// carries on and returns immediately.
					Thread.sleep(2000);
					// The isShowing check skips the dismiss when the dialog was already closed
					// during the wait. splashDialog is final and assigned before the thread
					// starts, so the null test always passes.
					if (splashDialog != null && splashDialog.isShowing()) {
						splashDialog.dismiss();
					}
				} catch (InterruptedException e) {
					// If the sleep is interrupted, this thread does not dismiss the dialog and
					// only prints the stack trace.
					e.printStackTrace();
				}
			}
		}).start();

		return splashDialog;
	}

	@Override
	public void login(Activity activity, final UnlockInterface.Callback<String> callback) {
		logDebug("login -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// The login result reaches the caller only through the callback attached to the dialog;
		// the method itself returns nothing.
		LoginDialog.create(activity).setCallback(callback).show();
	}

	@Override
	public void pay(Activity activity, String money, String moneyType, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, String goodsId, String goodsName, String goodsDesc, String thirdGoodsId, String thirdGoodsName, String cpTradeSn, String extData, boolean isGameCurrency, final UnlockInterface.Callback<String> callback) {
		logDebug("pay -> money = " + money + " money_type = " + moneyType + " game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName + " role_id = " + roleId + " role_name = " + roleName + " role_level = " + roleLevel + " goods_id = " + goodsId + " goods_name = " + goodsName + " goods_desc = " + goodsDesc + " third_goods_id = " + thirdGoodsId + " third_goods_name = " + thirdGoodsName + " cp_trade_sn = " + cpTradeSn + " ext_data = " + extData + " isGameCurrency = " + isGameCurrency + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Every argument, including money and cp_trade_sn, is logged above and then passed
		// unchanged to GoogleManager, which also receives the callback.
		GoogleManager.getInstance().pay(activity, money, moneyType, gameName, serverId, serverName, roleId, roleName, roleLevel, goodsId, goodsName, goodsDesc, thirdGoodsId, thirdGoodsName, cpTradeSn, extData, isGameCurrency, callback);
	}

	@Override
	public void reportSelectServer(Context context, String gameName, String serverId, String serverName, final UnlockInterface.Callback<String> callback) {
		logDebug("reportSelectServer ->  game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName);
		// Only the event name "select" and the callback reach LogReporter. gameName, serverId and
		// serverName appear in the log line alone. Unlike the other role events, no role data is
		// stored and online reporting is not started.
		LogReporter.reportGameRole(context, "select", callback);
	}

	@Override
	public void reportCreateRole(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, final UnlockInterface.Callback<String> callback) {
		logDebug("reportCreateRole -> game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName + " role_id = " + roleId + " role_name = " + roleName + " role_level = " + roleLevel);
		// The role snapshot is stored in the RoleDataReporter singleton before the "create" event
		// is reported, and only then is online reporting started.
		RoleDataReporter.getInstance().report(gameName, serverId, serverName, roleId, roleName, roleLevel);
		LogReporter.reportGameRole(context, "create", callback);
		LogReporter.startOnlineReporting(context);
	}

	@Override
	public void reportEnterRole(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, final UnlockInterface.Callback<String> callback) {
		logDebug("reportEnterRole -> game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName + " role_id = " + roleId + " role_name = " + roleName + " role_level = " + roleLevel);
		// Same three steps as reportCreateRole, with the event name "enter".
		RoleDataReporter.getInstance().report(gameName, serverId, serverName, roleId, roleName, roleLevel);
		LogReporter.reportGameRole(context, "enter", callback);
		LogReporter.startOnlineReporting(context);
	}

	@Override
	public void reportLevelUp(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, final UnlockInterface.Callback<String> callback) {
		logDebug("reportLevelUp -> game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName + " role_id = " + roleId + " role_name = " + roleName + " role_level = " + roleLevel);
		// Same three steps as reportCreateRole, with the event name "levelup".
		RoleDataReporter.getInstance().report(gameName, serverId, serverName, roleId, roleName, roleLevel);
		LogReporter.reportGameRole(context, "levelup", callback);
		LogReporter.startOnlineReporting(context);
	}

	@Override
	public void reportQuitRole(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, final UnlockInterface.Callback<String> callback) {
		logDebug("reportQuitRole -> game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName + " role_id = " + roleId + " role_name = " + roleName + " role_level = " + roleLevel);
		RoleDataReporter.getInstance().report(gameName, serverId, serverName, roleId, roleName, roleLevel);
		LogReporter.reportGameRole(context, "quit", callback);
		// Quitting stores the role data and reports "quit" like the other events, but stops online
		// reporting instead of starting it. It therefore pairs with an earlier create, enter or
		// levelup call.
		LogReporter.stopOnlineReporting();
	}

	@Override
	public void fbAppInvite(final Activity activity, String inviteAppLinkUrl, String invitePreviewImageUrl, String invitePromotionText, String invitePromotionCode, final UnlockInterface.Callback<Bundle> callback) {
		logDebug("fbAppInvite -> inviteAppLinkUrl = " + inviteAppLinkUrl + " invitePreviewImageUrl = " + invitePreviewImageUrl + " invitePromotionText = " + invitePromotionText + " invitePromotionCode = " + invitePromotionCode + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Reported with status 0 when the invite starts, and with status 1 only from onSuccess, so
		// errors and cancellations leave just the 0 entry.
		LogReporter.reportFacebook(activity, "appinvite", 0);
		FacebookManager.getInstance().inviteApp(activity, inviteAppLinkUrl, invitePreviewImageUrl, invitePromotionText, invitePromotionCode, new SDKConstants.SdkCallback() {
			@Override
			public void onSuccess(Object result) {
				// The result is cast to FacebookInviteResult, so any other type would throw
				// ClassCastException inside the callback. The caller receives only its Bundle,
				// before the status-1 report is sent.
				FacebookInviteResult inviteResult = (FacebookInviteResult) result;
				callback.onSuccess(inviteResult.getBundle());
				LogReporter.reportFacebook(activity, "appinvite", 1);
			}

			@Override
			public void onError(SdkError error) {
				// SdkError's state and message become the fail code and text; no status-1 report
				// is made.
				callback.onFail(error.getState(), error.getMsg());
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}

	@Override
	public void fbLikePage(final Activity activity, String likePageUrl, final UnlockInterface.Callback<Bundle> callback) {
		logDebug("fbLikePage -> likePageUrl = " + likePageUrl + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Status 0 is reported before the like dialog starts; status 1 follows only when the
		// gesture is "like".
		LogReporter.reportFacebook(activity, "likepage", 0);
		FacebookManager.getInstance().likePage(activity, likePageUrl, new SDKConstants.SdkCallback() {
			@Override
			public void onSuccess(Object result) {
				FacebookLikeResult likeResult = (FacebookLikeResult) result;
				Bundle bundle = likeResult.getBundle();
				// A missing or null completionGesture defaults to "cancel". Only "like" counts as
				// success. "cancel", "unlike" and any other value all end in onCancel. For
				// example, a bundle holding completionGesture="unlike" calls onCancel and sends no
				// status-1 report.
				String completionGesture = bundle.getString("completionGesture", "cancel");
				if (completionGesture.equals("like")) {
					callback.onSuccess(bundle);
					LogReporter.reportFacebook(activity, "likepage", 1);
				} else if (completionGesture.equals("cancel")) {
					callback.onCancel();
				} else if (completionGesture.equals("unlike")) {
					callback.onCancel();
				} else {
					callback.onCancel();
				}
			}

			@Override
			public void onError(SdkError error) {
				callback.onFail(error.getState(), error.getMsg());
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}

	@Override
	public void fbShareLink(final Activity activity, String linkContentTitle, String linkContentUrl, String linkContentDescription, String linkImageUrl, final UnlockInterface.Callback<String> callback) {
		logDebug("fbShareLink -> linkContentTitle = " + linkContentTitle + " linkContentUrl = " + linkContentUrl + " linkContentDescription = " + linkContentDescription + " linkImageUrl = " + linkImageUrl + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Same 0-then-1 reporting as the invite flow, under the "sharelink" event name.
		LogReporter.reportFacebook(activity, "sharelink", 0);
		FacebookManager.getInstance().shareLink(activity, linkContentTitle, linkContentUrl, linkContentDescription, linkImageUrl, new SDKConstants.SdkCallback() {
			@Override
			public void onSuccess(Object result) {
				// The caller gets the getResult() string of the FacebookShareResult; the status-1
				// report is sent after the caller's callback returns.
				callback.onSuccess(((FacebookShareResult) result).getResult());
				LogReporter.reportFacebook(activity, "sharelink", 1);
			}

			@Override
			public void onError(SdkError error) {
				callback.onFail(error.getState(), error.getMsg());
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}

	@Override
	public void fbSharePhoto(final Activity activity, Bitmap sharedPhoto, String sharedContentUrl, final UnlockInterface.Callback<String> callback) {
		logDebug("fbSharePhoto -> sharedPhoto = " + sharedPhoto + " sharedContentUrl = " + sharedContentUrl + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Only the Bitmap's toString form reaches the log above; the bitmap itself is passed
		// through to FacebookManager.
		LogReporter.reportFacebook(activity, "sharephoto", 0);
		FacebookManager.getInstance().sharePhoto(activity, sharedPhoto, sharedContentUrl, new SDKConstants.SdkCallback() {
			@Override
			public void onSuccess(Object result) {
				// Same flow as fbShareLink, with the "sharephoto" event name.
				callback.onSuccess(((FacebookShareResult) result).getResult());
				LogReporter.reportFacebook(activity, "sharephoto", 1);
			}

			@Override
			public void onError(SdkError error) {
				callback.onFail(error.getState(), error.getMsg());
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}

	@Override
	public boolean advertReady(Activity activity, UnlockInterface.AdsListener listener) {
		logDebug("AdvertReady -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// The listener goes to AdManager together with the activity, and AdManager's boolean is
		// returned unchanged.
		return AdManager.isReady(activity, listener);
	}

	@Override
	public boolean advertShow(Activity activity) {
		logDebug("AdvertShow -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Returns AdManager's boolean unchanged; readiness is not checked here first.
		return AdManager.show(activity);
	}

	@Override
	public boolean recordScreenInit(Activity activity, UnlockInterface.RecordListener listener) {
		logDebug("recordscreenInit -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// An empty string is passed as the second argument to ScreenRecordManager.init, and its
		// boolean is returned as is.
		return ScreenRecordManager.init(activity, "", listener);
	}

	@Override
	public void recordScreenExecute(Activity activity) {
		logDebug("recordscreenExecute -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Nothing is returned, so any outcome of the recording reaches the caller only through the
		// listener given to recordScreenInit.
		ScreenRecordManager.execute(activity);
	}

	@Override
	public void openLinks(Activity activity, String pageUrl) {
		logDebug("openLinks -> pageUrl = " + pageUrl + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Delegates to LinkOpener; unlike the three methods below, no result is returned.
		LinkOpener.openLink(activity, pageUrl);
	}

	@Override
	public boolean openGooglePlayStore(Activity activity) {
		logDebug("openGooglePlayStore -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Each of these link methods returns LinkOpener's boolean unchanged.
		return LinkOpener.openGooglePlay(activity);
	}

	@Override
	public boolean openFacebookPage(Activity activity, String facebookPageUrl) {
		logDebug("openFacebookPage -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		return LinkOpener.openFacebookPage(activity, facebookPageUrl);
	}

	@Override
	public boolean openMoreGame(Activity activity) {
		logDebug("openMoreGame -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		return LinkOpener.openMoreGame(activity);
	}

	@Override
	public UnlockAdjustBean getAdjustBean(Context context) {
		logDebug("getAdjustBean");
		// Collects the open-id values from OpenIdParams into a map and wraps them, with the
		// context, in a new UnlockAdjustBean on every call.
		HashMap<String, String> openIdMap = new OpenIdParams(context).toMap();
		return new UnlockAdjustBean(context,openIdMap);
	}

	@Override
	public void getGoogleProducts(Context context, ArrayList<String> productsId, final UnlockInterface.Callback<HashMap<String, String>> callback) {
		logDebug("getGoogleProducts");
		// A new helper is built and started on each call. The product details come back through
		// the callback handed to IabProductsHelper, not through a return value.
		IabProductsHelper iabProductsHelper = new IabProductsHelper(context,productsId,callback);
		iabProductsHelper.start();
	}

	@Override
	public String getGameInviteShareLink(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, String inviteCode) {
		String gameId = GameIdHelper.getGameId(context);
		// The user id placed in the link is the session token held by SdkSession.
		String userId = SdkSession.getInstance().getToken();
		// Any empty required value returns an empty string instead of a partial link; serverName
		// is neither checked nor included. For example, a call made while the session holds no
		// token returns an empty string.
		if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(serverId)
				|| TextUtils.isEmpty(roleId) || TextUtils.isEmpty(roleName) || TextUtils.isEmpty(roleLevel)
				|| TextUtils.isEmpty(inviteCode)){
			return "";
		}
		// Every appended parameter begins with "&", so facebookDownloadUrl is joined as if it
		// already carries a query string. Each value is URL-encoded. For example, gameId "12", token
		// "abc", server "3", role "7"/"Hero"/"10" and code "X1" give base +
		// "&game_id=12&user_id=abc&server_id=3&role_id=7&role_name=Hero&role_level=10&invite_code=X1".
		return ApiUrls.facebookDownloadUrl
				+ "&game_id=" + Uri.encode(gameId)
				+ "&user_id=" + Uri.encode(userId)
				+ "&server_id=" + Uri.encode(serverId)
				+ "&role_id=" + Uri.encode(roleId)
				+ "&role_name=" + Uri.encode(roleName)
				+ "&role_level=" + Uri.encode(roleLevel)
				+ "&invite_code=" + Uri.encode(inviteCode);
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		logDebug("onCreate -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// ActivityTracker and FacebookManager are told about the new activity; savedInstanceState
		// is not forwarded.
		ActivityTracker.getInstance().onCreate(activity);
		FacebookManager.getInstance().onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		// Logs only; no manager is notified on start.
		logDebug("onStart -> act = " + (activity != null ? activity.getClass().getName() : "null"));
	}

	@Override
	public void onResume(Activity activity) {
		logDebug("onResume -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// Order on resume: ActivityTracker, FacebookManager, Adjust, AdManager, then
		// DialogController when the version check below allows it.
		ActivityTracker.getInstance().onResume(activity);
		FacebookManager.getInstance().onResume(activity);
		// Adjust
		logDebug("Adjust - Adjust.onResume()");
		Adjust.onResume();
		// Advert
		AdManager.onResume();
		// DialogController is resumed only for package versions up to 1500: 1500 runs it, 1501
		// skips it. onStop below calls DialogController without this check.
		if (UnlockSDK.SDK_VERSION_PACKAGE <= 1500) {
			DialogController.getInstance().onActivityResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		logDebug("onPause -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// Adjust
		logDebug("Adjust - Adjust.onPause()");
		// Balances the Adjust.onResume call in onResume; Adjust's session tracking relies on both
		// being forwarded from every activity.
		Adjust.onPause();
		// Advert
		AdManager.onPause();
	}

	@Override
	public void onStop(Activity activity) {
		logDebug("onStop -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// FacebookManager and DialogController are told about the stop; ActivityTracker, Adjust
		// and AdManager are not.
		FacebookManager.getInstance().onStop(activity);
		DialogController.getInstance().onActivityStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		logDebug("onDestroy -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// ScreenRecordManager and AdManager are released whenever any forwarded activity is
		// destroyed, not only one particular activity.
		ActivityTracker.getInstance().onDestroy(activity);
		// 录屏
		ScreenRecordManager.release();
		AdManager.onDestroy();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		// Logs only; the new intent is not passed to any manager.
		logDebug("onNewIntent -> act = " + (activity != null ? activity.getClass().getName() : "null"));
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		logDebug("onActivityResult -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// Every result goes to FacebookManager, GoogleManager and ScreenRecordManager in that
		// order; no requestCode filtering happens here.
		FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
		GoogleManager.getInstance().onActivityResult(requestCode, resultCode, data);
		// 录屏
		ScreenRecordManager.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		// Logs only; nothing is written into outState.
		logDebug("onSaveInstanceState -> act = " + (activity != null ? activity.getClass().getName() : "null"));
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// Only ScreenRecordManager receives permission results, and the activity is not passed on
		// to it.
		logDebug("onRequestPermissionsResult -> act = " + (activity != null ? activity.getClass().getName() : "null"));
		// 录屏
		ScreenRecordManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed(Activity activity) {
		// Logs only; the back press is neither consumed nor forwarded.
		logDebug("onBackPressed -> act = " + (activity != null ? activity.getClass().getName() : "null"));
	}

	@Override
	public void dispatchTouchEvent(Activity activity, MotionEvent event) {
		// Writes one log line per forwarded touch event; the event itself is not used.
		logDebug("dispatchTouchEvent -> act = " + (activity != null ? activity.getClass().getName() : "null"));
	}

	@Override
	public void WXAPIEventOnCreate(Activity activity, Bundle intent, IWXAPIEventHandler handle) {
		logDebug("WXAPIEventOnCreate -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// The IWXAPIEventHandler is handed to WeChatManager; the Bundle argument is not used.
		WeChatManager.getInstance().onCreate(activity, handle);
	}

	@Override
	public void WXAPIEventOnNewIntent(Activity activity, Intent intent, IWXAPIEventHandler handle) {
		logDebug("WXAPIEventOnNewIntent -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Both the new intent and the handler go to WeChatManager.
		WeChatManager.getInstance().onNewIntent(activity, intent, handle);
	}

	@Override
	public void WXAPIEventOnReq(Activity activity, BaseReq request) {
		logDebug("WXAPIEventOnReq -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// The request is handed to WeChatManager together with the activity.
		WeChatManager.getInstance().onReq(activity, request);
	}

	@Override
	public void WXAPIEventOnResp(Activity activity, BaseResp response) {
		logDebug("WXAPIEventOnResp -> act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// The response is handed to WeChatManager together with the activity.
		WeChatManager.getInstance().onResp(activity, response);
	}

	@Override
	public void wxShareText(Activity activity, UnlockConstant.WXShareSceneType sceneType, String textContent, UnlockInterface.Callback<String> callback) {
		// sceneType.value() is read in the log line before delegation. A null sceneType therefore
		// throws NullPointerException before WeChatManager is reached, and the same holds for
		// every wxShare method below.
		logDebug("shareText() -> scene_type = " + sceneType.value() + " text_content = " + textContent + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		WeChatManager.getInstance().shareText(activity, sceneType, textContent, callback);
	}

	@Override
	public void wxShareImage(Activity activity, UnlockConstant.WXShareSceneType sceneType, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
		logDebug("shareImage() -> scene_type = " + sceneType.value() + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Only the scene type and activity are logged; the bitmap goes straight to WeChatManager.
		WeChatManager.getInstance().shareImage(activity, sceneType, bitmap, callback);
	}

	@Override
	public void wxShareMusic(Activity activity, UnlockConstant.WXShareSceneType sceneType, String musicUrl, String musicDataUrl, String musicTitle, String musicDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
		logDebug("shareMusic() -> scene_type = " + sceneType.value() + " music_url = " + musicUrl + " music_data_url = " + musicDataUrl + " music_title = " + musicTitle + " music_description = " + musicDescription + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// All text fields and the bitmap are passed in the same order they are received, along
		// with the callback.
		WeChatManager.getInstance().shareMusic(activity, sceneType, musicUrl, musicDataUrl, musicTitle, musicDescription, bitmap, callback);
	}

	@Override
	public void wxShareVideo(Activity activity, UnlockConstant.WXShareSceneType sceneType, String videoUrl, String videoTitle, String videoDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
		logDebug("shareVideo() -> scene_type = " + sceneType.value() + " video_url = " + videoUrl + " video_title = " + videoTitle + " video_description = " + videoDescription + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Same pattern as wxShareMusic for video content.
		WeChatManager.getInstance().shareVideo(activity, sceneType, videoUrl, videoTitle, videoDescription, bitmap, callback);
	}

	@Override
	public void wxShareWebpage(Activity activity, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String webpageExtinfo, String webpageTitle, String webpageDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
		logDebug("wxShareWebpage -> scene_type = " + sceneType.value() + " webpage_url = " + webpageUrl + " webpage_extinfo = " + webpageExtinfo + " webpage_title = " + webpageTitle + " webpage_description = " + webpageDescription + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Same pattern for a web page; webpageExtinfo is logged and passed on like the other
		// fields.
		WeChatManager.getInstance().shareWebpage(activity, sceneType, webpageUrl, webpageExtinfo, webpageTitle, webpageDescription, bitmap, callback);
	}

	@Override
	public void wxShareMiniProgram(Activity activity, UnlockConstant.WXShareSceneType sceneType, String miniWebpageUrl, String miniUsername, String miniPath, String miniTitle, String miniDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
		logDebug("wxShareMiniProgram -> scene_type = " + sceneType.value() + " mini_webpage_url = " + miniWebpageUrl + " mini_username = " + miniUsername + " mini_path = " + miniPath + " mini_title = " + miniTitle + " mini_description = " + miniDescription + " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));
		// Same pattern for a mini program; the username and path are passed on unchanged.
		WeChatManager.getInstance().shareMiniProgram(activity, sceneType, miniWebpageUrl, miniUsername, miniPath, miniTitle, miniDescription, bitmap, callback);
	}
}
