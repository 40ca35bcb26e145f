package com.belvilio.sdk.view;

/**
 * What a presenter drives: a loading state and the results of its requests. A result is a
 * ServerResponse subclass on success, or an SdkError; type is 1 for every login result and error,
 * else the reply's code (the step that succeeded), or the type the caller gave to cancel.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();

    void showResult(int type, Object result);
}
