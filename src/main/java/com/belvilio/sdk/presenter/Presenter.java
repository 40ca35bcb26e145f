package com.belvilio.sdk.presenter;

import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.view.LoadingView;

/**
 * Tasks call back into onResponse and onError. Results go to the attached view only, and are
 * dropped while no view is attached.
 */
public interface Presenter{
    void attachView(LoadingView view);
    boolean isViewAttached();
    void detachView(LoadingView view);
    void cancel(int type);

    public void onResponse(ServerResponse response);
    public void onError(SdkError error);
}
