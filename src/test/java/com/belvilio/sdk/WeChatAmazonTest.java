/*
 * Exercises WeChat login and sharing, Amazon login and purchase, and Adjust's resume and pause.
 * WeChat answers by having the application start WXEntryActivity. weChatAnswers takes that started
 * intent, checks its target and builds the activity from it, which hands the answer to the
 * callback or to the presenter's view in shown. The WeChat, Amazon and Adjust classes used here
 * expose hooks such as cancelNext, lastRequest, payNextPurchase, fulfilments and isResumed. Tests
 * set these up before a call and read them after.
 */
package com.belvilio.sdk;

import static com.belvilio.UnlockConstant.WXShareSceneType.FAVORITE;
import static com.belvilio.UnlockConstant.WXShareSceneType.SESSION;
import static com.belvilio.UnlockConstant.WXShareSceneType.TIMELINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.belvilio.UnlockConstant.WXShareSceneType;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.iap.consumables.IapConsumablesHelper;
import com.belvilio.sdk.presenter.LoginPresent;
import com.belvilio.sdk.wxapi.WXEntryActivity;
import com.belvilio.server.BackendServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * WeChat login, shares and callback activity; Amazon login and purchase; Adjust sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatAmazonTest {
    private static BackendServer server;
    /**
     * Presenters and the WeChat answer go through the application, so started activities are read
     * from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built when each test instance is created, and used as the caller for the shares and Adjust
     * calls.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Object[] shown = new Object[1];
    private final String[] got = new String[1];
    /**
     * Writes "ok <value>", "fail <code>" with the message dropped, or "cancel" into got[0].
     */
    private final UnlockInterface.Callback<String> callback = new UnlockInterface.Callback<String>() {
        public void onSuccess(String value) {
            got[0] = "ok " + value;
        }

        public void onFail(int code, String msg) {
            got[0] = "fail " + code;
        }

        public void onCancel() {
            got[0] = "cancel";
        }
    };

    @BeforeClass
    public static void startServer() {
        server = TestBackend.get();
    }

    private LoginPresent presenter() {
        return TestBackend.presenter(app, shown);
    }

    /** WeChat answers by starting the game's callback activity. */
    private ActivityController<WXEntryActivity> weChatAnswers() {
        // Taking the intent consumes it, so each call handles exactly one answer.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void cancelledLoginsReportTheProviderCode() {
        WXAPIFactory.cancelNext();
        presenter().wechatLogin();
        weChatAnswers();
        // A cancelled WeChat login reaches the view with state -1005.
        assertEquals(-1005, ((SdkError) shown[0]).getState());
        AuthorizationManager.cancelNext();
        presenter().amazonLogin();
        // Amazon's cancel arrives without any activity being answered, with state -1006.
        assertEquals(-1006, ((SdkError) shown[0]).getState());
    }

    @Test
    public void sixSharesReachWeChatInTheirScenes() {
        Unlock unlock = new Unlock();
        // One 400 by 300 bitmap serves as the image or thumbnail for every share.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        unlock.wxShareText(activity, SESSION, "hello", callback);
        shared(SESSION, WXTextObject.class);
        unlock.wxShareImage(activity, TIMELINE, bitmap, callback);
        shared(TIMELINE, WXImageObject.class);
        unlock.wxShareMusic(activity, FAVORITE, "http://m.example/s", "http://m.example/s.mp3", "Song", "A song", bitmap, callback);
        shared(FAVORITE, WXMusicObject.class);
        unlock.wxShareVideo(activity, SESSION, "http://v.example/1", "Clip", "A clip", bitmap, callback);
        shared(SESSION, WXVideoObject.class);
        unlock.wxShareWebpage(activity, TIMELINE, "http://w.example/", "ext", "Page", "A page", bitmap, callback);
        shared(TIMELINE, WXWebpageObject.class);
        unlock.wxShareMiniProgram(activity, FAVORITE, "http://w.example/", "gh_1", "/main", "Mini", "A mini", bitmap, callback);
        shared(FAVORITE, WXMiniProgramObject.class);
    }

    private void shared(WXShareSceneType scene, Class<?> kind) {
        weChatAnswers();
        // Each share must succeed before its request is inspected.
        assertTrue(got[0], got[0].startsWith("ok "));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
        // The scene is compared by its value, and the media object must be the type that matches
        // the share.
        assertEquals(scene.value(), req.scene);
        assertTrue(kind.isInstance(req.message.mediaObject));
        // Cleared so the next share's result is not mistaken for this one.
        got[0] = null;
    }

    @Test
    public void callbackActivityTakesNewIntentsAndRequests() {
        new Unlock().wxShareText(activity, SESSION, "hello", callback);
        // Held back so it can reach WXEntryActivity later as a new intent.
        Intent answer = shadowOf(app).getNextStartedActivity();
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
        // An entry activity started with an empty intent delivers nothing.
        assertNull(got[0]);
        entry.newIntent(answer);
        // The answer arrives through newIntent, and the activity then finishes.
        assertTrue(got[0].startsWith("ok "));
        assertTrue(entry.get().isFinishing());

        WXEntryActivity other = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // An incoming request from WeChat is not handled; the activity just finishes.
        other.onReq(new BaseReq() {
        });
        assertTrue(other.isFinishing());
    }

    @Test
    public void amazonPurchaseIsFulfilledOnlyWhenPaid() {
        // The fulfilment map persists across tests, so it is emptied first.
        PurchasingService.fulfilments().clear();
        IapConsumablesHelper iap = IapConsumablesHelper.getInstance();
        iap.init(app);
        iap.purchase("gems_100");
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid purchase is never fulfilled, even after the main looper is idled.
        assertTrue(PurchasingService.fulfilments().isEmpty());
        PurchasingService.payNextPurchase();
        iap.purchase("gems_100");
        TestBackend.waitFor(() -> !PurchasingService.fulfilments().isEmpty());
        // Only the paid purchase is recorded, as FULFILLED.
        assertEquals(FulfillmentResult.FULFILLED, PurchasingService.fulfilments().values().iterator().next());
    }

    @Test
    public void resumeAndPauseReachAdjust() {
        new Unlock().onResume(activity);
        // onResume and onPause pass through to Adjust's resumed state.
        assertTrue(Adjust.isResumed());
        new Unlock().onPause(activity);
        assertFalse(Adjust.isResumed());
    }
}
