package com.belvilio.sdk.model.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;

/**
 * Binds a Facebook or Google identity (type and token) to the user bindId.
 */
public class BindAccountRequest extends Request {

    public BindAccountRequest(Context context, String type, String token, String bindId) {
        super(context, ApiUrls.thirdBindGuestUrl);
        put("type", type);
        put("token", token);
        put("bind_id", bindId);
    }
}
