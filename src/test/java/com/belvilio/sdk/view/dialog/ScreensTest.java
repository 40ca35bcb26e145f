/*
 * Checks the SDK's other screens through Unlock's public calls: the splash, the floating button
 * and account centre, the web dialog, and the store and Facebook links. Links are checked by
 * reading the intent the activity started, through its Robolectric shadow, with opened(). logOut()
 * empties the shared session token after each test, because the floating button shows only while a
 * token is set.
 */
package com.belvilio.sdk.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belvilio.sdk.R;
import com.belvilio.sdk.TestBackend;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.resource.ResourceIdResolver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the floating button, the web dialog and the links. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * The activity's Robolectric shadow records the intents it started, which opened() reads.
     */
    private final ShadowActivity shadow = shadowOf(activity);

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void logOut() {
        // SdkSession is a singleton, so a token set by one test would otherwise keep the floating
        // button alive in the next.
        SdkSession.getInstance().setToken("");
    }

    private String opened() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only newer starts, and null when nothing was started.
        Intent intent = shadow.getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void splashShowsTheOrientationsImageForTwoSeconds() {
        long start = System.currentTimeMillis();
        final Dialog splash = new Unlock().splash(activity, true);
        ViewGroup content = splash.findViewById(android.R.id.content);
        ImageView image = (ImageView) content.getChildAt(0);
        // With true, the splash's image is the unlockgame_splash_l drawable.
        assertEquals(R.drawable.unlockgame_splash_l, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(splash.isShowing());
        TestBackend.waitFor(() -> !splash.isShowing());
        // The splash hides by itself no sooner than 2000 ms after it was opened.
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }

    @Test
    public void floatButtonShownWithTheActivityOnlyWhenLoggedIn() {
        FloatDialog button = FloatDialog.getInstance(activity);
        // Without a token, showDialog leaves the button hidden.
        button.showDialog();
        assertFalse(button.isShowing());
        SdkSession.getInstance().setToken("42");
        new Unlock().onResume(activity);
        // the button over this activity becomes the current one when it shows
        TestBackend.waitFor(() -> FloatDialog.getInstance(activity).isShowing());
        button = FloatDialog.getInstance(activity);
        button.findViewById(R.id.unlock_float_icon_ib).performClick();
        Dialog centre = ShadowDialog.getLatestDialog();
        // The icon opens the account centre as a LoginDialog.
        assertTrue(centre instanceof LoginDialog && centre.isShowing());
        new Unlock().onStop(activity);
        // Unlock.onStop hides the button over the stopped activity.
        assertFalse(button.isShowing());
    }

    @Test
    public void openLinksLoadsThePageInTheWebDialogAndCloseHidesIt() {
        new Unlock().openLinks(activity, "http://127.0.0.1/news");
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web.isShowing());
        WebView view = web.findViewById(R.id.web_webview);
        // The URL reaches the dialog's WebView unchanged.
        assertEquals("http://127.0.0.1/news", shadowOf(view).getLastLoadedUrl());
        // The title's right-hand element closes the web dialog.
        web.findViewById(R.id.unlock_title_right_ll).performClick();
        assertFalse(web.isShowing());
    }

    @Test
    public void storeLinksOpenTheStoreApp() {
        // By default Robolectric does not check that an activity can handle an intent, so both
        // market links start.
        assertTrue(new Unlock().openGooglePlayStore(activity));
        assertEquals("market://details?id=com.belvilio.sdk", opened());
        assertTrue(new Unlock().openMoreGame(activity));
        assertEquals("market://search?q=pub:Belvilio%20Games", opened());
    }

    @Test
    public void withoutTheStoreAppTheWebSiteOrNothing() {
        // From here, a start needs a resolving activity. Only the browser is registered, and only
        // for the web page of the store listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.belvilio.sdk";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // Without a store app, openGooglePlayStore falls back to the web page.
        assertTrue(new Unlock().openGooglePlayStore(activity));
        assertEquals(page, opened());
        // openMoreGame has no web fallback: it returns false and starts nothing.
        assertFalse(new Unlock().openMoreGame(activity));
        assertNull(opened());
    }

    @Test
    public void facebookPageInTheAppWhenInstalledElseTheBrowser() {
        String page = "https://www.facebook.com/belvilio";
        // Without the com.facebook.katana package, the page opens as a plain link.
        assertTrue(new Unlock().openFacebookPage(activity, page));
        assertEquals(page, opened());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(app);
        assertTrue(new Unlock().openFacebookPage(activity, page));
        assertEquals("fb://facewebmodal/f?href=" + page, opened());
    }

    @Test
    public void theFourteenAttributesAreFound() {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(activity);
        int[] ids = ResourceHelper.getIds(activity);
        // Exactly fourteen attribute ids, one for each name below.
        assertEquals(14, ids.length);
        for (String name : new String[]{"hint", "icon", "input_type", "item_name", "item_value", "key_name",
                "key_value", "left_image", "operation", "right_image", "title_content", "tv_click",
                "tv_hint_begin", "tv_hint_end"}) {
            int index = resolver.getStyleableIndex(name);
            // The resolver and ResourceHelper agree on each attribute's index, and the id at that
            // index matches R.styleable.UnlockSDK.
            assertEquals(ResourceHelper.getIndexByName(name), index);
            assertEquals(ResourceHelper.getAttrResId(activity, name), R.styleable.UnlockSDK[index]);
            assertEquals(ids[index], R.styleable.UnlockSDK[index]);
        }
        // The SDK has no raw resources, so no R$raw: the R classes after it load all the same.
        assertEquals(R.style.unlock_splashdialog_style, resolver.getStyleResId("unlock_splashdialog_style"));
    }
}
