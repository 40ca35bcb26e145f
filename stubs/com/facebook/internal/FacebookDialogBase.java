// Stand-in for the Facebook Android SDK's com.facebook.internal.FacebookDialogBase: showing a dialog
// starts the Facebook app for a result; the registered callback gets the dialog's answer for the
// content when that result comes back through the CallbackManager.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;
    private CONTENT content;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
        ((CallbackManager.Impl) callbackManager).register(requestCode, new CallbackManager.Receiver() {
            @Override
            public void onResult(boolean ok) {
                try {
                    RESULT result = answer(content, !ok);
                    if (result == null) {
                        callback.onCancel();
                    } else {
                        callback.onSuccess(result);
                    }
                } catch (FacebookException e) {
                    callback.onError(e);
                }
            }
        });
    }

    public void show(CONTENT content) {
        this.content = content;
        activity.startActivityForResult(new Intent("com.facebook.DIALOG"), requestCode);
    }

    /** The dialog's result for content, null when the user cancelled; throws for invalid content. */
    protected abstract RESULT answer(CONTENT content, boolean cancelled);
}
