package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Activates the device on the first login window.
 */
public class ActivateRequest extends Request {

    public ActivateRequest(Context context) {
        super(context, ApiUrls.activeUrl);
    }
}
