package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Reports a Facebook action (facebookType) and its status: 0 started, 1 completed.
 */
public class FacebookRequest extends Request {

    public FacebookRequest(Context context, String facebookType, int status) {
        super(context, ApiUrls.facebookAdvertUrl);
        put("facebook_type", facebookType);
        put("status", String.valueOf(status));
    }
}
