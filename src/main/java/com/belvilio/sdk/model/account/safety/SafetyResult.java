package com.belvilio.sdk.model.account.safety;

import com.belvilio.sdk.model.response.ServerResponse;

/**
 * A security-email reply; its code tells the view which step succeeded.
 */
public class SafetyResult extends ServerResponse {

    public SafetyResult(String json) {
        super(json);
    }

    public String getCode() {
        return data.optString("code");
    }
}
