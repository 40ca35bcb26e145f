// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (initialization). The SDK's
// sign-in and dialogs need nothing set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
