/*
 * Drives the two security-email requests: sending a bind code and binding the email with that
 * code. Each request shows loading on the attached view and runs in a new SafetyTask. The task
 * calls back onResponse or onError, which hide loading and pass the outcome to the view. cancel
 * stops the latest task and reports CANCEL_ERR under the caller's type.
 */
package com.belvilio.sdk.presenter;

import android.content.Context;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.account.safety.BindSecurityEmailRequest;
import com.belvilio.sdk.model.account.safety.SafetyResult;
import com.belvilio.sdk.model.account.safety.SendBindCodeRequest;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.task.SafetyTask;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.view.LoadingView;

public class SafetyPresent implements Presenter {
    private final String TAG = SafetyPresent.class.getSimpleName();

    private Context context;
    private LoadingView view;
    private SafetyTask task;

    public SafetyPresent(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(LoadingView view) {
        // The argument is ignored; whatever view is attached is cleared.
        this.view = null;
    }

    @Override
    public void attachView(LoadingView view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public void sendBindCode(String account, String email) {
        AppLog.log(TAG, "doSendBindCode() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        SendBindCodeRequest request = new SendBindCodeRequest(context, account, email);
        executeSafety(request);
    }

    public void bindSecurityEmail(String account, String email, String code) {
        AppLog.log(TAG, "doBindSecurityEmail() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        // The code from sendBindCode is sent back here together with the same account and email.
        BindSecurityEmailRequest request = new BindSecurityEmailRequest(context, account, email, code);
        executeSafety(request);
    }

    private void executeSafety(Request request) {
        AppLog.log(TAG, "executeSafety() is called");

        // A new task is built on every call because an AsyncTask runs only once, and the field
        // keeps the latest one for cancel.
        task = new SafetyTask(SafetyPresent.this, request);
        task.executeTask();
    }

    @Override
    public void cancel(int type) {
        AppLog.log(TAG, "user cancel the task of the SafetyPresent");

        // An earlier task that is still running is not cancelled and still reports to this
        // presenter.
        if (task != null) {
            task.cancelTask();
        }
        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(type, SDKConstants.CANCEL_ERR);
        }
    }

    @Override
    public void onResponse(ServerResponse response) {
        if (isViewAttached()) {
            view.hideLoading();
            SafetyResult result = (SafetyResult)response;
            // The server's code string becomes the result type, for example "0" gives 0. A
            // non-numeric code throws NumberFormatException.
            int code = Integer.parseInt(result.getCode());
            view.showResult(code, response);
        }
    }

    @Override
    public void onError(SdkError error) {
        if (isViewAttached()) {
            view.hideLoading();
            // Errors always use type 1, whichever request failed.
            view.showResult(1, error);
        }
    }
}
