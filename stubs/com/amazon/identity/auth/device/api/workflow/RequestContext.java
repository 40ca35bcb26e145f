// Stand-in for Login with Amazon: ties sign-in answers to the activity that asked and its listener.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public final class RequestContext {
    private AuthorizeListener listener;

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    /** The stand-in answers at once, so no answer waits for the activity to come back. */
    public void onResume() {
    }

    public AuthorizeListener getListener() {
        return listener;
    }
}
