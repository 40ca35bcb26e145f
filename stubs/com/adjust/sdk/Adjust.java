// Stand-in for the Adjust SDK's session tracking: a session is open between onResume and onPause.
package com.adjust.sdk;

public final class Adjust {
    private static boolean resumed;

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    /** For tests: whether a session is open now. */
    public static boolean isResumed() {
        return resumed;
    }
}
