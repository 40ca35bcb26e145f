/*
 * Form post to the register endpoint, adding account and password after the common parameters; a
 * null value is sent empty.
 */
package com.belvilio.sdk.model.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;

/**
 * Registers a new account.
 */
public class RegisterRequest extends Request {

    public RegisterRequest(Context context, String account, String password) {
        super(context, ApiUrls.registerUrl);
        put("account", account);
        put("password", password);
    }
}
