/*
 * Binds an email as the account's security email; it shares checkMailCodeUrl with the
 * password-code check, and type "bind" selects binding.
 */
package com.belvilio.sdk.model.account.safety;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Binds the security email with its mailed code.
 */
public class BindSecurityEmailRequest extends Request {

    public BindSecurityEmailRequest(Context context, String account, String email, String code) {
        super(context, ApiUrls.checkMailCodeUrl);
        put("type", "bind");
        put("account", account);
        put("email", email);
        put("code", code);
    }
}
