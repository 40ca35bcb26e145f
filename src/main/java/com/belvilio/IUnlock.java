/*
 * The game-facing contract of the SDK. It is grouped into start-up, login and payment, role
 * reports, Facebook and WeChat sharing, ads, screen recording, store and link opening, and
 * forwarding of the host activity's callbacks. Results that arrive later go to UnlockInterface
 * callbacks, each of which ends in onSuccess, onFail or onCancel; quick answers are return values.
 * In the shown hosts the order is applicationOnCreate from the Application, then the activity's
 * onCreate forward, init, splash and login.
 */
package com.belvilio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;

import com.belvilio.rely.data.UnlockAdjustBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a game calls. {@link com.belvilio.sdk.Unlock} is the implementation.
 */
public interface IUnlock {
	/**
	 * Called from UnlockApplication.onCreate on its own new Unlock, before any activity is
	 * created.
	 */
	void applicationOnCreate(Application application);

	/**
	 * ExampleGameActivity prints the string this returns for code 1.
	 */
	String getStateMsgByCode(int code);

	/**
	 * The example passes false for isFormal, right after forwarding onCreate.
	 */
	void init(Context context, boolean isFormal);

	/**
	 * Returns the splash Dialog; the example passes true for landscape.
	 */
	Dialog splash(Activity activity, boolean isLandscape);

	/**
	 * The callback's onSuccess carries a String, which ExampleGameActivity prints as the token.
	 */
	void login(Activity activity, UnlockInterface.Callback<String> callback);

	/**
	 * Amounts, ids and levels all travel as Strings; besides the activity and the callback,
	 * isGameCurrency is the only parameter that is not a String.
	 */
	void pay(Activity activity, String money, String moneyType, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, String goodsId, String goodsName, String goodsDesc, String thirdGoodsId, String thirdGoodsName, String cpTradeSn, String extData, boolean isGameCurrency, UnlockInterface.Callback<String> callback);

	void reportSelectServer(Context context, String gameName, String serverId, String serverName, UnlockInterface.Callback<String> callback);

	void reportCreateRole(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

	void reportEnterRole(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

	void reportLevelUp(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

	void reportQuitRole(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

	void fbAppInvite(Activity activity, String inviteAppLinkUrl, String invitePreviewImageUrl, String invitePromotionText, String invitePromotionCode, UnlockInterface.Callback<Bundle> callback);

	void fbLikePage(Activity activity, String likePageUrl, UnlockInterface.Callback<Bundle> callback);

	void fbShareLink(Activity activity, String linkContentTitle, String linkContentUrl, String linkContentDescription, String linkImageUrl, UnlockInterface.Callback<String> callback);

	void fbSharePhoto(Activity activity, Bitmap sharedPhoto, String sharedContentUrl, UnlockInterface.Callback<String> callback);

	boolean advertReady(Activity activity, UnlockInterface.AdsListener listener);

	boolean advertShow(Activity activity);

	boolean recordScreenInit(Activity activity, UnlockInterface.RecordListener listener);

	void recordScreenExecute(Activity activity);

	void openLinks(Activity activity, String pageUrl);

	boolean openGooglePlayStore(Activity activity);

	boolean openFacebookPage(Activity activity, String facebookPageUrl);

	boolean openMoreGame(Activity activity);

	UnlockAdjustBean getAdjustBean(Context context);

	void getGoogleProducts(Context context, ArrayList<String> productsId, UnlockInterface.Callback<HashMap<String, String>> callback);

	String getGameInviteShareLink(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, String inviteCode);

	/**
	 * The lifecycle forwards take the host activity first. ExampleGameActivity calls onCreate,
	 * onStart, onResume and onSaveInstanceState after super, and onPause, onStop and onDestroy
	 * before it.
	 */
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onSaveInstanceState(Activity activity, Bundle outState);

	void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

	/**
	 * ExampleGameActivity calls this before super.onBackPressed.
	 */
	void onBackPressed(Activity activity);

	/**
	 * Returns nothing, so the host's own dispatch decides whether a touch is consumed.
	 */
	void dispatchTouchEvent(Activity activity, MotionEvent event);

	/**
	 * WXEntryActivity passes its savedInstanceState Bundle as the second argument and itself as
	 * handle.
	 */
	void WXAPIEventOnCreate(Activity activity, Bundle intent, IWXAPIEventHandler handle);

	void WXAPIEventOnNewIntent(Activity activity, Intent intent, IWXAPIEventHandler handle);

	/**
	 * WXEntryActivity finishes right after this and after WXAPIEventOnResp return.
	 */
	void WXAPIEventOnReq(Activity activity, BaseReq request);

	void WXAPIEventOnResp(Activity activity, BaseResp response);

	/**
	 * Each share method takes the target scene first and reports through a String callback.
	 */
	void wxShareText(Activity activity, UnlockConstant.WXShareSceneType sceneType, String textContent, UnlockInterface.Callback<String> callback);

	void wxShareImage(Activity activity, UnlockConstant.WXShareSceneType sceneType, Bitmap bitmap, UnlockInterface.Callback<String> callback);

	void wxShareMusic(Activity activity, UnlockConstant.WXShareSceneType sceneType, String musicUrl, String musicDataUrl, String musicTitle, String musicDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback);

	void wxShareVideo(Activity activity, UnlockConstant.WXShareSceneType sceneType, String videoUrl, String videoTitle, String videoDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback);

	void wxShareWebpage(Activity activity, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String webpageExtinfo, String webpageTitle, String webpageDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback);

	void wxShareMiniProgram(Activity activity, UnlockConstant.WXShareSceneType sceneType, String miniWebpageUrl, String miniUsername, String miniPath, String miniTitle, String miniDescription, Bitmap bitmap, UnlockInterface.Callback<String> callback);
}
