package com.belvilio.sdk.network.api.logintype;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Asks which login types the back end allows.
 */
public class LoginTypeRequest extends Request {

    public LoginTypeRequest(Context context) {
        super(context, ApiUrls.loginTypeUrl);
    }
}
