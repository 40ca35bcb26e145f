/*
 * Drives the SDK's Facebook, Google sign-in and Google Play billing calls from a Robolectric
 * activity against the shared backend from TestBackend. Each flow is started through Unlock or a
 * LoginPresent. OtherApp.answer then replays the result of the activity the flow started, either
 * accepted or closed. The test checks what reached a Rec callback or shown[0], and which backend
 * calls the flow made. setUp resets the server, empties the session token and builds a fresh
 * activity, so every test that needs an account calls register first.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.config.ConfigKeys;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.facebook.FacebookManager;
import com.belvilio.sdk.google.billing.util.IabHelper;
import com.belvilio.sdk.model.response.LoginResult;
import com.belvilio.sdk.presenter.LoginPresent;
import com.belvilio.sdk.util.SharedPrefs;
import com.belvilio.server.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** Facebook invite, like and shares, Google login and Google Play payment, as a game calls them. */
@RunWith(RobolectricTestRunner.class)
public class FacebookGoogleTest {
    /**
     * Set once in startBackend and shared by every test in the class, which is why setUp resets
     * it.
     */
    private static BackendServer server;
    private Activity activity;
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own Unlock.
     */
    private final Unlock unlock = new Unlock();
    /**
     * A one-slot array, so that the anonymous view built in TestBackend.presenter can store the
     * last result it is shown.
     */
    private final Object[] shown = new Object[1];

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.get();
        // Runs once per class. The pay helper below buys gold_100, so the product must be known to
        // IabHelper before any purchase.
        IabHelper.addProduct("gold_100", "$0.99");
    }

    @Before
    public void setUp() {
        // Clears server state and the token left by an earlier test, so no session carries over
        // between tests.
        server.reset();
        SdkSession.getInstance().setToken("");
        // setup() takes the activity through create, start and resume, so it can start other
        // activities for a result.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LoginPresent presenter() {
        return TestBackend.presenter(activity, shown);
    }

    private void register() {
        TestBackend.register(activity);
    }

    private int reports(String key) {
        // Counts every occurrence of the key in the server's call list, so a test can tell one
        // report from two.
        return Collections.frequency(server.calls(), key);
    }

    /**
     * Stores the outcome as "ok", "cancel" or "fail <code> <msg>". value is set only on success,
     * and got is volatile because waitFor polls it.
     */
    private static class Rec<T> implements UnlockInterface.Callback<T> {
        volatile String got;
        T value;

        public void onSuccess(T v) {
            value = v;
            got = "ok";
        }

        public void onFail(int code, String msg) {
            got = "fail " + code + " " + msg;
        }

        public void onCancel() {
            got = "cancel";
        }
    }

    @Test
    public void fbAppInviteAnswersWithBundleAndReportsBothStatuses() {
        register();
        Rec<Bundle> rec = new Rec<Bundle>();
        unlock.fbAppInvite(activity, "https://app.link/x", "https://img/x.png", "Join", "CODE1", rec);
        // Nothing answers yet, because the callback waits for the other app's result.
        assertNull(rec.got);
        OtherApp.answer(activity, true);
        assertEquals("ok", rec.got);
        assertTrue(rec.value.getBoolean("didComplete"));
        // The invite is counted as done only once advert.advert.facebook has been called twice;
        // the last call must carry facebook_type appinvite.
        TestBackend.waitFor(() -> reports("advert.advert.facebook") == 2);
        assertEquals("appinvite", server.lastParams("advert.advert.facebook").get("facebook_type"));
    }

    @Test
    public void fbLikePageLikesThenUnlikesAndCancels() {
        Rec<Bundle> rec = new Rec<Bundle>();
        unlock.fbLikePage(activity, "https://facebook.com/game", rec);
        OtherApp.answer(activity, true);
        // The first like of the page comes back with completionGesture "like".
        assertEquals("like", rec.value.getString("completionGesture"));
        unlock.fbLikePage(activity, "https://facebook.com/game", rec);
        OtherApp.answer(activity, true);
        // Liking the same page again, even when answered ok, ends in onCancel, not onSuccess.
        assertEquals("cancel", rec.got);
        // Cleared so that the next assertion sees the closed dialog's own cancel and not the
        // leftover one.
        rec.got = null;
        unlock.fbLikePage(activity, "https://facebook.com/game", rec);
        OtherApp.answer(activity, false);
        assertEquals("cancel", rec.got);
    }

    @Test
    public void fbShareLinkAnswersWithPostIdAndReports() {
        register();
        Rec<String> rec = new Rec<String>();
        unlock.fbShareLink(activity, "Title", "https://game.example/", "Desc", "https://game.example/a.png", rec);
        OtherApp.answer(activity, true);
        // The share succeeds with a post id that begins "post_".
        assertTrue(rec.value.startsWith("post_"));
        TestBackend.waitFor(() -> reports("advert.advert.facebook") == 2);
        assertEquals("sharelink", server.lastParams("advert.advert.facebook").get("facebook_type"));
    }

    @Test
    public void fbShareLinkWithNonHttpImageFails() {
        Rec<String> rec = new Rec<String>();
        unlock.fbShareLink(activity, "Title", "https://game.example/", "Desc", "file:///a.png", rec);
        OtherApp.answer(activity, true);
        assertTrue(rec.got, rec.got.startsWith("fail -1 "));
    }

    @Test
    public void fbSharePhotoAnswersWithPostId() {
        Rec<String> rec = new Rec<String>();
        // A 4 by 4 bitmap is enough to build the photo share.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        unlock.fbSharePhoto(activity, photo, "https://game.example/", rec);
        OtherApp.answer(activity, true);
        assertTrue(rec.value.startsWith("post_"));
    }

    @Test
    public void cancelledFacebookLoginShows1003() {
        // Logs out first so the login begins with no Facebook session.
        FacebookManager.getInstance().logout();
        presenter().facebookLogin();
        // nothing answers before Facebook's result comes back
        assertNull(shown[0]);
        OtherApp.answer(activity, false);
        // Closing Facebook's screen reaches the view as an SdkError with state -1003.
        assertEquals(-1003, ((SdkError) shown[0]).getState());
    }

    @Test
    public void cancelledGoogleLoginShows1004() {
        presenter().googleLogin();
        OtherApp.answer(activity, false);
        // Only the message of the cancel error is checked here.
        assertEquals("user cancelled google login", ((SdkError) shown[0]).getMsg());
    }

    @Test
    public void firstGoogleSignInGoesThroughTheAccountPickerThenSignsInSilently() {
        presenter().googleLogin();
        assertNull(shown[0]);
        // The first sign-in has to start the account picker, which is answered ok here.
        OtherApp.answer(activity, true);
        TestBackend.waitFor(() -> shown[0] != null);
        String token = ((LoginResult) shown[0]).getToken();
        // The backend's LoginResult gives the expected username.
        assertEquals("4", ((LoginResult) shown[0]).getUsername());
        // Cleared so that the second wait sees the second login's result and not the first one's.
        shown[0] = null;
        presenter().googleLogin();
        // The second sign-in starts no activity for result, yet it returns the same token as the
        // first.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        TestBackend.waitFor(() -> shown[0] != null);
        assertEquals(token, ((LoginResult) shown[0]).getToken());
    }

    /** Pays for gold_100; storeAnswers: the order is made and the Play Store's result comes back. */
    private Rec<String> pay(boolean storeAnswers) {
        Rec<String> rec = new Rec<String>();
        // Fixed game, server, role and gold_100 details; the last flag before the callback is
        // passed as true.
        unlock.pay(activity, "0.99", "USD", "Game", "s1", "Server 1", "r1", "Hero", "10", "g100", "100 gold",
                "a bag of gold", "gold_100", "Gold", "cp-1", "ext", true, rec);
        // Left false when the flow fails before the Play Store is started, so there is no result
        // to answer.
        if (storeAnswers) {
            OtherApp.answer(activity, true);
        }
        // Waits for any outcome: ok, fail or cancel.
        TestBackend.waitFor(() -> rec.got != null);
        return rec;
    }

    @Test
    public void unpaidPurchaseMakesOrderThenCancels() {
        register();
        // An unpaid purchase still places the order with the backend first, then cancels.
        assertEquals("cancel", pay(true).got);
        assertEquals("gold_100", server.lastParams("pay.order").get("third_goods_id"));
        // The order's user_id is the session token that register left.
        assertEquals(SdkSession.getInstance().getToken(), server.lastParams("pay.order").get("user_id"));
        // A trade serial is stored under the key prefix plus the product id.
        assertTrue(SharedPrefs.getString(activity, ConfigKeys.TRADE_SN_KEY_PREFIX + "gold_100", "").length() > 0);
    }

    @Test
    public void paidPurchaseIsVerifiedByTheServer() {
        register();
        // Marks the next purchase as paid, so the server can verify it.
        IabHelper.payNextPurchase();
        Rec<String> rec = pay(true);
        assertEquals("ok", rec.got);
        // rec.value is the order the server now marks paid, and exactly one pay.callback was sent.
        assertTrue(server.isOrderPaid(rec.value));
        assertEquals(1, reports("pay.callback"));
    }

    @Test
    public void failedBillingSetupFails() {
        register();
        IabHelper.failNextSetup();
        // A failed billing setup reaches onFail with code 3 and the billing message before any
        // store screen opens.
        assertEquals("fail 3 Billing service unavailable on device.", pay(false).got);
    }

    @Test
    public void orderRefusedWhenLoggedOut() {
        // With no register call the token stays empty, so the backend refuses the order with code
        // 5.
        assertEquals("fail 5 not logged in", pay(false).got);
    }

    @Test
    public void googleProductsNeedIdsAndTheMainThreadIdOne() {
        Rec<HashMap<String, String>> rec = new Rec<HashMap<String, String>>();
        unlock.getGoogleProducts(activity, new ArrayList<String>(), rec);
        // An empty id list is refused at once with -1.
        assertEquals("fail -1 NO PRODUCT IDS", rec.got);
        // Robolectric runs tests on its own main thread, whose id is not 1
        unlock.getGoogleProducts(activity, new ArrayList<String>(Arrays.asList("gold_100")), rec);
        // The same Rec is reused, so got now holds the second call's failure.
        assertEquals("fail -1 API MUST BE CALLED IN MAIN UI THREAD", rec.got);
    }
}
