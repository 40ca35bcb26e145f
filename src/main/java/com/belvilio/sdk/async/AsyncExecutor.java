package com.belvilio.sdk.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doWork() on a background thread and hands its result to onResult on the main thread.
 */
public class AsyncExecutor<T> {

    public void execute(final AsyncWork work, final AsyncCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                final T result = (T) work.doWork();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
