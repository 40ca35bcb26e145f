/*
 * Adds no readers, so success and error come only from ServerResponse's state and msg.
 */
package com.belvilio.sdk.network.api.loginfo;

import com.belvilio.sdk.model.response.ServerResponse;

/**
 * The reply to LogInfoRequest.
 */
public class LogInfoResponse extends ServerResponse {

    public LogInfoResponse(String json) {
        super(json);
    }
}
