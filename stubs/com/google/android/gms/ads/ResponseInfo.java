// Stands in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo: which ad a request was matched with.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
