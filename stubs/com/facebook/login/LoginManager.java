// Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager: a plain sign-in service.
// The device's Facebook user signs in at once and gets an access token for this app, which becomes
// the current token.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String answer = FacebookSdk.takeAnswer();
        if ("cancel".equals(answer)) {
            callback.onCancel();
        } else if (answer != null) {
            callback.onError(new FacebookException("login failed for " + permissions));
        } else {
            // the same user and app always get the same token
            AccessToken token = new AccessToken("fb." + UUID.nameUUIDFromBytes(
                    ("facebook user of " + activity.getPackageName()).getBytes()));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
