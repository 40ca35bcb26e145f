/*
 * Posts a mailed password-change code for checking; the endpoint also binds security emails, and
 * type "pwd" selects the password check.
 */
package com.belvilio.sdk.model.account.password;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Checks the mailed code for a password change.
 */
public class CheckChangePwdCodeRequest extends Request {

    public CheckChangePwdCodeRequest(Context context, String account, String code) {
        super(context, ApiUrls.checkMailCodeUrl);
        put("type", "pwd");
        put("account", account);
        put("code", code);
    }
}
