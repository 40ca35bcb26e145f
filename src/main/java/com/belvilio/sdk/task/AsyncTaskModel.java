/*
 * Base class for the presenters' tasks. executeTask hands the stored request to AsyncTask, and
 * doInBackground turns it into a String through JsonUtil off the UI thread. onPostExecute then
 * passes that String to the subclass's handleResult on the UI thread.
 */
package com.belvilio.sdk.task;

import android.os.AsyncTask;

import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.presenter.Presenter;
import com.belvilio.sdk.util.DebugLog;
import com.belvilio.sdk.util.JsonUtil;

public abstract class AsyncTaskModel extends AsyncTask<Request, Void, String> implements TaskModel {

    protected Presenter callback;
    protected Request request;

    @Override
    protected String doInBackground(Request ... params) {
        return serializeRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        dispatchResult(result);
    }

    protected abstract void handleResult(String result);

    public AsyncTaskModel(Presenter callback, Request request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void executeTask() {
        DebugLog.log("AsyncTaskModel executeTask() is called");
        // An AsyncTask runs only once, so each call needs a new task object.
        execute(request);
    }

    @Override
    public boolean cancelTask() {
        // After a successful cancel, AsyncTask skips onPostExecute, so handleResult and the
        // presenter never see that result.
        return cancel(true);
    }

    /**
     * Only the first request is used. executeTask always passes exactly one.
     */
    protected String serializeRequest(Request ...value) {
        // Whatever String JsonUtil returns, even null or empty, is handed on to handleResult.
        return JsonUtil.execute(value[0]);
    }

    protected void dispatchResult(String result) {
        super.onPostExecute(result);
        handleResult(result);
    }

}
