package com.belvilio.sdk.model.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;

/**
 * Logs in to an existing account and binds it to the current user's identity.
 */
public class UnlockBindingRequest extends Request {

    public UnlockBindingRequest(Context context, String account, String password, String bindType) {
        super(context, ApiUrls.bindLoginUrl);
        put("account", account);
        put("password", password);
        put("bind_type", bindType);
    }
}
