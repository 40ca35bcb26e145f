package com.belvilio.sdk.session;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.view.dialog.WebDialog;

/**
 * Opens the game's links: a page in the web dialog, the store pages and the Facebook page.
 * Each boolean tells whether an activity was started.
 */
public class LinkOpener {

    private static final String TAG = LinkOpener.class.getSimpleName();

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static void openLink(Activity activity, String url) {
        WebDialog.getInstance(activity).loadUrl(url);
    }

    /**
     * The game's page in the store app, else on the store's web site.
     */
    public static boolean openGooglePlay(Activity activity) {
        String id = activity.getPackageName();
        return start(activity, "market://details?id=" + id)
                || start(activity, "https://play.google.com/store/apps/details?id=" + id);
    }

    /**
     * The page in the Facebook app when it is installed, else in the browser.
     */
    public static boolean openFacebookPage(Activity activity, String pageUrl) {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            if (start(activity, "fb://facewebmodal/f?href=" + pageUrl)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.d(TAG, "no Facebook app");
        }
        return start(activity, pageUrl);
    }

    /**
     * The developer's games (meta-data unlock_developer_id) in the store app, else on the web site.
     */
    public static boolean openMoreGame(Activity activity) {
        String developer = Uri.encode(GameIdHelper.getMetaData(activity, "unlock_developer_id"));
        return start(activity, "market://search?q=pub:" + developer)
                || start(activity, "https://play.google.com/store/search?q=pub:" + developer);
    }

    private static boolean start(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "no activity for " + uri);
            return false;
        }
    }
}
