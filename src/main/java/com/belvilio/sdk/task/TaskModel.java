package com.belvilio.sdk.task;

import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.response.ServerResponse;

/**
 * The contract between presenters and tasks. executeTask/cancelTask start and stop the work, and
 * onResponse/onError deliver its outcome.
 */
public interface TaskModel {
    public boolean cancelTask();
    public void executeTask();

    public void onResponse(ServerResponse response);
    public void onError(SdkError error);
}
