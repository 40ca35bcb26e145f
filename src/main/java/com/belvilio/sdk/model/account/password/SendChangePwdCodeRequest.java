package com.belvilio.sdk.model.account.password;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Mails a code for a password change to the account's security email.
 */
public class SendChangePwdCodeRequest extends Request {

    public SendChangePwdCodeRequest(Context context, String account) {
        super(context, ApiUrls.sendCodeMailUrl);
        put("account", account);
    }
}
