package com.belvilio.sdk.model.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;

/**
 * Gives the current user a new account and password.
 */
public class SignUpBindingRequest extends Request {

    public SignUpBindingRequest(Context context, String account, String password, String bindType) {
        super(context, ApiUrls.bindRegisterUrl);
        put("account", account);
        put("password", password);
        put("bind_type", bindType);
    }
}
