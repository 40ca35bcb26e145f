/*
 * Drives the password-change requests: changing the password, sending a change code and checking
 * that code. Each request shows loading on the attached view, builds its request object and runs
 * it in a new ChangePwdTask. The task reports back through onResponse or onError, which hide
 * loading and pass the outcome to the view. cancel stops the latest task and reports CANCEL_ERR
 * under the type the caller gives.
 */
package com.belvilio.sdk.presenter;

import android.content.Context;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.account.password.ChangePwdRequest;
import com.belvilio.sdk.model.account.password.ChangePwdResult;
import com.belvilio.sdk.model.account.password.CheckChangePwdCodeRequest;
import com.belvilio.sdk.model.account.password.SendChangePwdCodeRequest;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.task.ChangePwdTask;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.view.LoadingView;

public class ChangePwdPresent implements Presenter {
    private final String TAG = ChangePwdPresent.class.getSimpleName();

    private Context context;
    private LoadingView view;
    private ChangePwdTask task;

    public ChangePwdPresent(Context context) {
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

    public void changePwd(String oldPwd, String newPwd) {
        AppLog.log(TAG, "doChangePwd() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        ChangePwdRequest request = new ChangePwdRequest(context, oldPwd, newPwd);
        // Loading is shown before the request starts, so each path that ends the request must hide
        // it again.
        executeChangePwd(request);
    }

    public void sendChangePwdCode(String account) {
        AppLog.log(TAG, "doSendChangePwdCode() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        SendChangePwdCodeRequest request = new SendChangePwdCodeRequest(context, account);
        executeChangePwd(request);

    }

    public void checkChangePwdCode(String account, String code) {
        AppLog.log(TAG, "doCheckChangePwdCode() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        CheckChangePwdCodeRequest request = new CheckChangePwdCodeRequest(context, account, code);
        executeChangePwd(request);
    }

    private void executeChangePwd(Request request) {
        AppLog.log(TAG, "executeChangePwd() is called");

        // A new task is built on every call because an AsyncTask can run only once. The field
        // keeps the latest one so that cancel can stop it.
        task = new ChangePwdTask(ChangePwdPresent.this, request);
        task.executeTask();
    }

    @Override
    public void cancel(int type) {
        AppLog.log(TAG, "user cancel the task of the ChangePwdPresent");

        // Only the latest task is cancelled. A task from an earlier call keeps running and still
        // reports to this presenter.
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
            ChangePwdResult result = (ChangePwdResult)response;
            // The server's code string becomes the result type; for example "0" gives 0, and a
            // non-numeric code throws NumberFormatException.
            int code = Integer.parseInt(result.getCode());
            view.showResult(code, response);
        }
    }

    @Override
    public void onError(SdkError error) {
        if (isViewAttached()) {
            view.hideLoading();
            // Errors always use type 1, whatever request failed.
            view.showResult(1, error);
        }
    }
}
