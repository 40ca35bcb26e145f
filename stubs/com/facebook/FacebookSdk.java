// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (initialization). The SDK's
// sign-in and dialogs have no user interface here and answer at once; a test may make the next one
// cancel or fail.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean initialized;
    private static String nextAnswer;

    public static void sdkInitialize(Context context) {
        initialized = context != null;
    }

    /** Test hook: the next login or dialog answers "cancel" or "error" instead of completing. */
    public static void answerNext(String answer) {
        nextAnswer = answer;
    }

    /** The user's answer to a login or dialog shown now: null (done), "cancel" or "error". */
    public static String takeAnswer() {
        String answer = initialized ? nextAnswer : "error";
        nextAnswer = null;
        return answer;
    }
}
