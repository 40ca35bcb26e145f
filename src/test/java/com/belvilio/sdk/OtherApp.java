package com.belvilio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the app that the game started for a result (Facebook, Google's account picker, the Play
 * Store): its answer goes back through Unlock.onActivityResult, as the game's activity forwards it.
 */
public final class OtherApp {

    /** ok: the user went through (the request comes back as the data); else the user closed it. */
    public static void answer(Activity activity, boolean ok) {
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        new Unlock().onActivityResult(activity, started.requestCode,
                ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ok ? started.intent : null);
    }
}
