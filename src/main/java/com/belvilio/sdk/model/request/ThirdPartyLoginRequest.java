package com.belvilio.sdk.model.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;

/**
 * Logs in with a third-party identity: type (facebook, google, wechat, amazon) and its token.
 */
public class ThirdPartyLoginRequest extends Request {

    public ThirdPartyLoginRequest(Context context, String type, String token) {
        super(context, ApiUrls.thirdLoginUrl);
        put("type", type);
        put("token", token);
    }

    /**
     * The guest login: the device's openid is the token.
     */
    public ThirdPartyLoginRequest(Context context) {
        super(context, ApiUrls.thirdLoginUrl);
        put("type", "guest");
        put("token", getParams().get("unlock_openid"));
    }
}
