package com.belvilio.sdk.network.response;

import com.belvilio.sdk.model.response.ServerResponse;

/**
 * The reply to a report.
 */
public class ReportResponse extends ServerResponse {

    public ReportResponse(String json) {
        super(json);
    }
}
