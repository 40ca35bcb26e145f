package com.belvilio.sdk.model.account.safety;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Mails a code to the email that is to become the account's security email.
 */
public class SendBindCodeRequest extends Request {

    public SendBindCodeRequest(Context context, String account, String email) {
        super(context, ApiUrls.sendBindSafeMailUrl);
        put("account", account);
        put("email", email);
    }
}
