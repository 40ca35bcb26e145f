package com.belvilio.sdk.async;

/**
 * Hears the result of an AsyncWork on the main thread.
 */
public interface AsyncCallback<T> {
    void onResult(T result);

    void onCancel();
}
