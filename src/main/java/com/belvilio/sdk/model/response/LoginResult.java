package com.belvilio.sdk.model.response;

/**
 * A login reply: token (the user id), channel, username (the login type) and ticket (the nickname).
 */
public class LoginResult extends ServerResponse {

    public LoginResult(String json) {
        super(json);
    }

    public String getToken() {
        return data.optString("token");
    }

    public String getChannel() {
        return data.optString("channel");
    }

    public String getUsername() {
        return data.optString("username");
    }

    public String getTicket() {
        return data.optString("ticket");
    }
}
