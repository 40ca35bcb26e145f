package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Registers the device on the game's first start.
 */
public class InitDeviceRequest extends Request {

    public InitDeviceRequest(Context context) {
        super(context, ApiUrls.initUrl);
    }
}
