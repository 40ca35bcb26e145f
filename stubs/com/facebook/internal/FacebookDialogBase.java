// Stand-in for the Facebook Android SDK's com.facebook.internal.FacebookDialogBase: a dialog with no
// user interface that answers its registered callback as soon as it is shown.
package com.facebook.internal;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        String answer = FacebookSdk.takeAnswer();
        try {
            if ("error".equals(answer)) {
                throw new FacebookException("the dialog failed");
            }
            RESULT result = answer(content, "cancel".equals(answer));
            if (result == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(result);
            }
        } catch (FacebookException e) {
            callback.onError(e);
        }
    }

    /** The dialog's result for content, null when the user cancelled; throws for invalid content. */
    protected abstract RESULT answer(CONTENT content, boolean cancelled);
}
