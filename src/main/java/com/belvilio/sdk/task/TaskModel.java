package com.belvilio.sdk.task;

import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.response.ServerResponse;

/**
 * The contract between presenters and tasks. execute2/cancel2 start and stop the work, and
 * onResponse/onError deliver its outcome.
 */
public interface TaskModel {
    public boolean cancel2();
    public void execute2();

    public void onResponse(ServerResponse response);
    public void onError(SdkError error);
}
