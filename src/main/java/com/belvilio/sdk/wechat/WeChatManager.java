/*
 * Wraps the WeChat OpenSDK for sign-in and sharing behind a lazily created singleton. init must
 * run first, because it creates the IWXAPI that every other method uses. login and each share
 * method store the caller's callback as the pending one for their kind, then send a request.
 * WeChat answers through the game's callback activity, which passes its intents to onCreate or
 * onNewIntent for handleIntent; onResp then routes the response by type to the pending login or
 * share callback, clearing it before the call.
 */
package com.belvilio.sdk.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belvilio.UnlockConstant;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.session.GameIdHelper;
import com.belvilio.sdk.util.AppLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and shares. WeChat answers through the game's callback activity, which hands its
 * events to onCreate/onNewIntent/onReq/onResp; the answer goes to the pending login or share callback.
 */
public class WeChatManager {
    private static final String TAG = "WeChatManager";
    private static WeChatManager instance = null;

    /**
     * Null until init runs.
     */
    private IWXAPI api;
    /**
     * One pending callback per kind, so only the latest login and the latest share are answered.
     */
    private UnlockInterface.Callback<String> loginCallback;
    private UnlockInterface.Callback<String> shareCallback;

    private WeChatManager() {
    }

    public static WeChatManager getInstance() {
        // Created on the first call; the synchronized recheck keeps two first callers from each
        // building an instance.
        if (null == instance) {
            synchronized (WeChatManager.class) {
                if (null == instance) {
                    instance = new WeChatManager();
                }
            }
        }
        return instance;
    }

    /** Registers the app id from the meta-data unlock_wechat_appid with WeChat. */
    public void init(Application application) {
        // The app id is read from the application's manifest meta-data; the result of registerApp
        // is only logged.
        String appId = GameIdHelper.getMetaData(application, "unlock_wechat_appid");
        api = WXAPIFactory.createWXAPI(application, appId);
        AppLog.log(TAG, "registerApp " + appId + " -> " + api.registerApp(appId));
    }

    /** The callback's value is the auth code. */
    public void login(Context context, UnlockInterface.Callback<String> callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The transaction tag is "login" followed by the current time in milliseconds.
        req.transaction = "login" + System.currentTimeMillis();
        loginCallback = callback;
        send(req, callback);
    }

    public void onCreate(Activity activity, IWXAPIEventHandler handler) {
        // Handles the intent the callback activity was started with; onNewIntent covers answers
        // delivered to an activity that is already running.
        api.handleIntent(activity.getIntent(), handler);
    }

    public void onNewIntent(Activity activity, Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /** Requests from WeChat to the game carry nothing the SDK acts on. */
    public void onReq(Activity activity, BaseReq req) {
        AppLog.log(TAG, "onReq " + req.getClass().getSimpleName());
    }

    public void onResp(Activity activity, BaseResp resp) {
        AppLog.log(TAG, "onResp errCode = " + resp.errCode + " transaction = " + resp.transaction);
        UnlockInterface.Callback<String> callback;
        String value;
        // Auth responses go to the login callback with the auth code; any other response counts as
        // a share answer and reports its transaction tag, such as "text" followed by the send
        // time.
        if (resp instanceof SendAuth.Resp) {
            callback = loginCallback;
            loginCallback = null;
            value = ((SendAuth.Resp) resp).code;
        } else {
            callback = shareCallback;
            shareCallback = null;
            value = resp.transaction;
        }
        // With no pending callback, as after the answer was already handled, nothing is reported.
        if (callback == null) {
            return;
        }
        // ERR_OK succeeds and a user cancel goes to onCancel; every other code goes to onFail with
        // WeChat's code and message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess(value);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onFail(resp.errCode, resp.errStr);
        }
    }

    public void shareText(Context context, UnlockConstant.WXShareSceneType sceneType, String text, UnlockInterface.Callback<String> callback) {
        // A text share puts the text in the description as well, with no title and no thumbnail.
        share("text", new WXTextObject(text), null, text, null, sceneType, callback);
    }

    public void shareImage(Context context, UnlockConstant.WXShareSceneType sceneType, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
        // The bitmap is both the shared image and the source of the thumbnail.
        share("img", new WXImageObject(bitmap), null, null, bitmap, sceneType, callback);
    }

    public void shareMusic(Context context, UnlockConstant.WXShareSceneType sceneType, String musicUrl, String musicDataUrl, String title, String description, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        music.musicDataUrl = musicDataUrl;
        share("music", music, title, description, bitmap, sceneType, callback);
    }

    public void shareVideo(Context context, UnlockConstant.WXShareSceneType sceneType, String videoUrl, String title, String description, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        share("video", video, title, description, bitmap, sceneType, callback);
    }

    public void shareWebpage(Context context, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String extInfo, String title, String description, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = webpageUrl;
        page.extInfo = extInfo;
        share("webpage", page, title, description, bitmap, sceneType, callback);
    }

    public void shareMiniProgram(Context context, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String userName, String path, String title, String description, Bitmap bitmap, UnlockInterface.Callback<String> callback) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = webpageUrl;
        mini.userName = userName;
        mini.path = path;
        share("miniProgram", mini, title, description, bitmap, sceneType, callback);
    }

    /** The thumbnail is scaled down: WeChat takes at most 32 KB. */
    private void share(String kind, WXMediaMessage.IMediaObject object, String title, String description, Bitmap thumb,
                       UnlockConstant.WXShareSceneType sceneType, UnlockInterface.Callback<String> callback) {
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Scaled to a fixed 150x150 with filtering, whatever the source's aspect ratio.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = sceneType.value();
        // Stored before sending, so an answer that arrives quickly still finds it.
        shareCallback = callback;
        send(req, callback);
    }

    private void send(BaseReq req, UnlockInterface.Callback<String> callback) {
        // When sendReq returns false, the callback fails at once with ERR_COMM; the pending
        // callback stays set.
        if (!api.sendReq(req)) {
            callback.onFail(BaseResp.ErrCode.ERR_COMM, "WeChat could not take the request");
        }
    }
}
