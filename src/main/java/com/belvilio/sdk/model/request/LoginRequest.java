/*
 * Form post to the login endpoint, adding account and password after the common parameters; a null
 * value is sent empty.
 */
package com.belvilio.sdk.model.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;

/**
 * Logs in with an account and password.
 */
public class LoginRequest extends Request {

    public LoginRequest(Context context, String account, String password) {
        super(context, ApiUrls.loginUrl);
        put("account", account);
        put("password", password);
    }
}
