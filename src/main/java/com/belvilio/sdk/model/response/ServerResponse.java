package com.belvilio.sdk.model.response;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.SdkError;

import org.json.JSONObject;

/**
 * A server reply: {"state": 1, "msg": "...", "data": {...}}. State 1 is success; any other state is
 * the error SdkError(state, msg). A reply that is not JSON reads as NULL_ERR.
 */
public class ServerResponse {
    private int state;
    private String msg;
    protected JSONObject data = new JSONObject();

    public ServerResponse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            state = obj.optInt("state", 0);
            msg = obj.optString("msg", "");
            JSONObject d = obj.optJSONObject("data");
            if (d != null) {
                data = d;
            }
        } catch (Exception e) {
            state = SDKConstants.NULL_ERR.getState();
            msg = SDKConstants.NULL_ERR.getMsg();
        }
    }

    public boolean isSuccess() {
        return state == 1;
    }

    public SdkError getError() {
        return new SdkError(state, msg);
    }
}
