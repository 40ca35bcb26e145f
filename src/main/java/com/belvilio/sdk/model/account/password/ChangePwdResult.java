package com.belvilio.sdk.model.account.password;

import com.belvilio.sdk.model.response.ServerResponse;

/**
 * A password-change reply; its code tells the view which step succeeded.
 */
public class ChangePwdResult extends ServerResponse {

    public ChangePwdResult(String json) {
        super(json);
    }

    public String getCode() {
        return data.optString("code");
    }
}
