package com.belvilio.sdk.facebook.result;

import android.os.Bundle;

/**
 * The result bundle of a Facebook app invite.
 */
public class FacebookInviteResult {
    private Bundle bundle;

    public FacebookInviteResult(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
