/*
 * Reads the InitDeviceRequest reply through ServerResponse's state, msg and data handling and adds
 * nothing to it.
 */
package com.belvilio.sdk.network.response;

import com.belvilio.sdk.model.response.ServerResponse;

/**
 * The reply to InitDeviceRequest.
 */
public class DeviceInitResponse extends ServerResponse {

    public DeviceInitResponse(String json) {
        super(json);
    }
}
