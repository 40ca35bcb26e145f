/*
 * Turns the raw reply to a login, registration or binding request into a LoginResult or an
 * SdkError for LoginPresent. It runs on the UI thread from onPostExecute.
 */
package com.belvilio.sdk.task;

import android.text.TextUtils;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.response.LoginResult;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.presenter.Presenter;

public class LoginTask extends AsyncTaskModel {
    public LoginTask(Presenter callback, Request request) {
        super(callback, request);
    }

    @Override
    protected void handleResult(String value) {
        // A null or empty reply becomes NULL_ERR without being read further.
        if(TextUtils.isEmpty(value)) {
            onError(SDKConstants.NULL_ERR);
            return;
        }

        // The reply is read once as a plain ServerResponse to test success, and read again as a
        // LoginResult for the presenter.
        ServerResponse response = new ServerResponse(value);
        if (response.isSuccess()) {
            LoginResult result = new LoginResult(value);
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
        // Failures reach LoginPresent.onError, which also clears the session token and ticket.
        callback.onError(error);
    }
}
