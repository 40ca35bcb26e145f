package com.belvilio.sdk.async;

/**
 * The work an AsyncExecutor runs off the main thread.
 */
public interface AsyncWork {
    Object doWork();
}
