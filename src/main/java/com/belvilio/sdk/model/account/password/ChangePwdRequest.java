package com.belvilio.sdk.model.account.password;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Changes the password; oldPwd is the mail code checked for this device.
 */
public class ChangePwdRequest extends Request {

    public ChangePwdRequest(Context context, String oldPwd, String newPwd) {
        super(context, ApiUrls.editPasswordUrl);
        put("old_pwd", oldPwd);
        put("new_pwd", newPwd);
    }
}
