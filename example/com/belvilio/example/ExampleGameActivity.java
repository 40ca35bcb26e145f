/*
 * A minimal host activity that owns one Unlock and hands it every lifecycle, result, permission,
 * back-key and touch callback it receives. On creation it forwards onCreate, then calls init,
 * prints the state message for code 1, shows the splash in landscape and starts a login whose
 * callback only prints the outcome. The forwards for creation, start, resume and results run after
 * the framework's super call; those for pause, stop, destroy and back run before it.
 */
package com.belvilio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.Unlock;

/**
 * The example game's one Activity: the host's part only. It forwards its lifecycle to the SDK and
 * calls init, splash and login, printing what comes back.
 */
public class ExampleGameActivity extends Activity {
    /**
     * A single instance per activity, so every forward below reaches the same object that ran init
     * and login.
     */
    private final Unlock unlock = new Unlock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded before init, so the SDK has seen the activity created by the time init runs.
        unlock.onCreate(this, savedInstanceState);
        unlock.init(this, false);
        System.out.println("[game] init done; state message for code 1: \"" + unlock.getStateMsgByCode(1) + "\"");
        // The second argument is the isLandscape flag; the printed value is the returned Dialog's
        // toString.
        System.out.println("[game] splash -> " + unlock.splash(this, true));
        unlock.login(this, new UnlockInterface.Callback<String>() {
            @Override
            public void onSuccess(String token) {
                System.out.println("[game] login -> onSuccess token=" + token);
            }

            @Override
            public void onFail(int code, String msg) {
                System.out.println("[game] login -> onFail " + code + " " + msg);
            }

            @Override
            public void onCancel() {
                System.out.println("[game] login -> onCancel");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        unlock.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        unlock.onResume(this);
    }

    @Override
    protected void onPause() {
        unlock.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        unlock.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unlock.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        unlock.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        unlock.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        unlock.onSaveInstanceState(this, outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        unlock.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        unlock.onBackPressed(this);
        // super.onBackPressed finishes the activity by default, so the SDK hears the key while the
        // activity is still open.
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The SDK sees every touch but cannot consume it; the return value is always the
        // framework's own.
        unlock.dispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }
}
