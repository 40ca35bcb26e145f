/*
 * Login with Amazon behind a lazily created singleton that holds one RequestContext and the latest
 * login callback. onCreate binds a context to the game activity, onResume passes resume on to it,
 * and onDestroy drops it. When no context is held, login builds one from whatever Context it is
 * given. The registered listener reads the callback field when a result arrives, so it answers
 * whichever login ran last.
 */
package com.belvilio.sdk.amazon;

import android.app.Activity;
import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.util.AppLog;

/**
 * Login with Amazon: follows the game's activity (its request context) and signs in with the
 * profile scope; the login callback gets the access token.
 */
public class ActivityTracker {
    private static final String TAG = "ActivityTracker";
    private static ActivityTracker instance = null;

    private RequestContext requestContext;
    private UnlockInterface.Callback<String> callback;

    private ActivityTracker() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static ActivityTracker getInstance() {
        if (null == instance) {
            synchronized (ActivityTracker.class) {
                if (null == instance) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        requestContext = createContext(activity);
    }

    /**
     * Resuming the RequestContext lets a pending authorization reach the listener once the sign-in
     * screen returns; a null context, before onCreate or after onDestroy, is skipped.
     */
    public void onResume(Activity activity) {
        if (requestContext != null) {
            requestContext.onResume();
        }
    }

    public void onDestroy(Activity activity) {
        requestContext = null;
    }

    public void login(Context context, UnlockInterface.Callback<String> callback) {
        this.callback = callback;
        // Reuses the context from onCreate when there is one; otherwise a context is made from the
        // given Context.
        if (requestContext == null) {
            requestContext = createContext(context);
        }
        AuthorizationManager.authorize(new AuthorizeRequest.Builder(requestContext)
                .addScopes(ProfileScope.profile()).build());
    }

    private RequestContext createContext(Context context) {
        RequestContext requestContext = RequestContext.create(context);
        requestContext.registerListener(new AuthorizeListener() {
            @Override
            public void onSuccess(AuthorizeResult result) {
                callback.onSuccess(result.getAccessToken());
            }

            @Override
            public void onError(AuthError error) {
                AppLog.e(TAG, "amazon login failed: " + error.getMessage());
                // Every Amazon error reaches the game as code -1 with the error's message.
                callback.onFail(-1, error.getMessage());
            }

            @Override
            public void onCancel(AuthCancellation cancellation) {
                callback.onCancel();
            }
        });
        return requestContext;
    }
}
