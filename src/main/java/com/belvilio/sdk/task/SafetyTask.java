/*
 * Turns the raw reply to a security-email request into a SafetyResult or an SdkError for the
 * presenter. It runs on the UI thread from onPostExecute.
 */
package com.belvilio.sdk.task;

import android.text.TextUtils;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.account.safety.SafetyResult;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.presenter.Presenter;

public class SafetyTask extends AsyncTaskModel {
    public SafetyTask(Presenter callback, Request request) {
        super(callback, request);
    }

    @Override
    protected void handleResult(String value) {
        // A null or empty reply becomes NULL_ERR without being read further.
        if(TextUtils.isEmpty(value)) {
            onError(SDKConstants.NULL_ERR);
            return;
        }

        // The reply is read once as a plain ServerResponse to test success, and again as a
        // SafetyResult for the presenter.
        ServerResponse response = new ServerResponse(value);
        if (response.isSuccess()) {
            SafetyResult result = new SafetyResult(value);
            onResponse(result);
        } else {
            onError(response.getError());
        }
    }

    @Override
    public void onResponse(ServerResponse response) {
        // This passes straight through to the presenter.
        callback.onResponse(response);
    }

    @Override
    public void onError(SdkError error) {
        // Failures are forwarded to the presenter's onError, which hides loading on the attached
        // view.
        callback.onError(error);
    }
}
