package com.belvilio.sdk.network.api.logintype;

import com.belvilio.sdk.model.response.ServerResponse;

/**
 * The login types the back end allows: 1 on, 0 off; a type it leaves out is on.
 */
public class LoginTypeResponse extends ServerResponse {

    public LoginTypeResponse(String json) {
        super(json);
    }

    public boolean getFacebook() {
        return on("facebook");
    }

    public boolean getGoogle() {
        return on("google");
    }

    public boolean getGuest() {
        return on("guest");
    }

    public boolean getWechat() {
        return on("wechat");
    }

    public boolean getAmazon() {
        return on("amazon");
    }

    private boolean on(String type) {
        return data.optInt(type, 1) == 1;
    }
}
