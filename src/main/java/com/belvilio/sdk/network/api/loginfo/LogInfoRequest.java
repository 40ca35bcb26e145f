/*
 * Builds a request to ApiUrls.sdkLogGoogleUrl whose two form fields carry one log line and its
 * type; LogInfoResponse reads the reply.
 */
package com.belvilio.sdk.network.api.loginfo;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Sends a log line of the given type.
 */
public class LogInfoRequest extends Request {

    public LogInfoRequest(Context context, String logType, String log) {
        super(context, ApiUrls.sdkLogGoogleUrl);
        put("log_type", logType);
        put("log", log);
    }
}
