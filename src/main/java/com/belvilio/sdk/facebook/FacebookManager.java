/*
 * Wraps the Facebook SDK in a synchronized, lazily created singleton. Login and every dialog
 * register on one CallbackManager, so their answers arrive only when the host forwards
 * onActivityResult here. The activity field follows the host's onCreate, onResume and onStop, and
 * it serves a login begun from a non-Activity context. Each job hands its callback to a Callback
 * subclass that turns Facebook's cancel and error into the SdkCallback's onCancel and onError,
 * leaving only onSuccess to fill in.
 */
package com.belvilio.sdk.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.facebook.result.FacebookInviteResult;
import com.belvilio.sdk.facebook.result.FacebookLikeResult;
import com.belvilio.sdk.facebook.result.FacebookShareResult;
import com.belvilio.sdk.util.AppLog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.LikeDialog;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

/**
 * Facebook login, app invite, like and share through the Facebook SDK. Each job reports to its
 * SdkCallback: onSuccess with the AccessToken or a result object, onError or onCancel.
 */
public class FacebookManager {
    private static final String TAG = "FacebookManager";
    private static FacebookManager instance;

    /**
     * One manager for the object's lifetime; every registerCallback below uses it, so a single
     * onActivityResult forward routes all of them.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    // the game's activity, for a login started from a context that isn't one
    private Activity activity;

    private FacebookManager() {
    }

    public static synchronized FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    public void init(Application application) {
        FacebookSdk.sdkInitialize(application);
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void onStop(Activity activity) {
        // Clears only when the stopping activity is the tracked one: if A resumes, then B resumes,
        // then A stops, B stays tracked.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /** The Facebook app's answers to the login and dialogs come back as the game's activity results. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void login(Context context, final SDKConstants.SdkCallback callback) {
        // An Activity context is used as is. Otherwise the tracked activity is used, which is null
        // before onCreate or after its onStop, and in that case the login fails at once with code
        // -1.
        Activity loginActivity = context instanceof Activity ? (Activity) context : activity;
        if (loginActivity == null) {
            callback.onError(new SdkError(-1, "no activity for the facebook login"));
            return;
        }
        // Registers on the shared LoginManager with each login; on success the game gets the raw
        // AccessToken as the result Object.
        LoginManager.getInstance().registerCallback(callbackManager, new Callback<LoginResult>(callback) {
            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(result.getAccessToken());
            }
        });
        // Asks only for the public_profile read permission.
        LoginManager.getInstance().logInWithReadPermissions(loginActivity, Arrays.asList("public_profile"));
    }

    /**
     * Reports the kept access token, or null when no user is logged in.
     */
    public void autoLogin(Context context, SDKConstants.SdkCallback callback) {
        callback.onSuccess(AccessToken.getCurrentAccessToken());
    }

    public boolean isLoggedIn() {
        // True while the Facebook SDK holds a current token; logout below clears it through
        // LoginManager.
        return AccessToken.getCurrentAccessToken() != null;
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public void inviteApp(Activity activity, String appLinkUrl, String previewImageUrl, String promotionText,
                          String promotionCode, final SDKConstants.SdkCallback callback) {
        AppInviteContent content = new AppInviteContent.Builder()
                .setApplinkUrl(appLinkUrl)
                .setPreviewImageUrl(previewImageUrl)
                .setPromotionDetails(promotionText, promotionCode)
                .build();
        // The dialog's result arrives through the shared callbackManager after onActivityResult;
        // the success value wraps the result's data Bundle.
        AppInviteDialog dialog = new AppInviteDialog(activity);
        dialog.registerCallback(callbackManager, new Callback<AppInviteDialog.Result>(callback) {
            @Override
            public void onSuccess(AppInviteDialog.Result result) {
                callback.onSuccess(new FacebookInviteResult(result.getData()));
            }
        });
        dialog.show(content);
    }

    public void likePage(Activity activity, String url, final SDKConstants.SdkCallback callback) {
        LikeDialog dialog = new LikeDialog(activity);
        dialog.registerCallback(callbackManager, new Callback<LikeDialog.Result>(callback) {
            @Override
            public void onSuccess(LikeDialog.Result result) {
                callback.onSuccess(new FacebookLikeResult(result.getData()));
            }
        });
        // The url is passed as the like object's id.
        dialog.show(new LikeContent.Builder().setObjectId(url).build());
    }

    public void shareLink(Activity activity, String title, String url, String description, String imageUrl,
                          SDKConstants.SdkCallback callback) {
        // Title and description go in as given; only the two URLs pass through toUri.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentUrl(toUri(url))
                .setContentDescription(description)
                .setImageUrl(toUri(imageUrl))
                .build();
        share(activity, content, callback);
    }

    public void sharePhoto(Activity activity, Bitmap bitmap, String contentUrl, SDKConstants.SdkCallback callback) {
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build())
                .setContentUrl(toUri(contentUrl))
                .build();
        share(activity, content, callback);
    }

    private static Uri toUri(String url) {
        // Null or empty strings become null rather than an empty Uri, so the builder leaves that
        // URL out.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * Shared by link and photo sharing; on success the post id is wrapped in a
     * FacebookShareResult.
     */
    private void share(Activity activity, ShareContent content, final SDKConstants.SdkCallback callback) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, new Callback<Sharer.Result>(callback) {
            @Override
            public void onSuccess(Sharer.Result result) {
                callback.onSuccess(new FacebookShareResult(result.getPostId()));
            }
        });
        dialog.show(content);
    }

    /**
     * Passes a Facebook cancel or error on to the SDK's callback.
     */
    private abstract static class Callback<RESULT> implements FacebookCallback<RESULT> {
        private final SDKConstants.SdkCallback callback;

        Callback(SDKConstants.SdkCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            // Every Facebook failure is logged, then mapped to code -1 with the exception's
            // message.
            AppLog.e(TAG, "facebook error: " + error.getMessage());
            callback.onError(new SdkError(-1, error.getMessage()));
        }
    }
}
