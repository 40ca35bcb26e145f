/*
 * Builds a screen-recording report to ApiUrls.recordAndroidLogUrl with the recording type, a state
 * code and the begin and end times.
 */
package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Reports a screen recording.
 */
public class RecordScreenRequest extends Request {

    public RecordScreenRequest(Context context, String recordType, int state, long beginTime, long endTime) {
        super(context, ApiUrls.recordAndroidLogUrl);
        put("record_type", recordType);
        put("state", String.valueOf(state));
        // Both times are sent as the caller's long values in decimal text, with no unit
        // conversion.
        put("begin_time", String.valueOf(beginTime));
        put("end_time", String.valueOf(endTime));
    }
}
