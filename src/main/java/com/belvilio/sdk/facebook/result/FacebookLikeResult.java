package com.belvilio.sdk.facebook.result;

import android.os.Bundle;

/**
 * The result bundle of a Facebook like dialog; its completionGesture tells what the user did.
 */
public class FacebookLikeResult {
    private Bundle bundle;

    public FacebookLikeResult(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
