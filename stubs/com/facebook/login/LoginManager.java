// Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager: a plain sign-in service.
// The login starts the Facebook app for a result; when it comes back ok through the CallbackManager,
// the device's Facebook user is signed in with an access token for this app, which becomes the
// current token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final int LOGIN_REQUEST = 0xface;
    private static LoginManager instance;
    /** The package of the app whose login is under way. */
    private String packageName;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(LOGIN_REQUEST, new CallbackManager.Receiver() {
            @Override
            public void onResult(boolean ok) {
                if (!ok) {
                    callback.onCancel();
                    return;
                }
                // the same user and app always get the same token
                AccessToken token = new AccessToken("fb." + UUID.nameUUIDFromBytes(
                        ("facebook user of " + packageName).getBytes()));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        packageName = activity.getPackageName();
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<String>(permissions)), LOGIN_REQUEST);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
