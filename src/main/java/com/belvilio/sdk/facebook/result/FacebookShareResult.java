package com.belvilio.sdk.facebook.result;

/**
 * The result of a Facebook share: the id of the new post.
 */
public class FacebookShareResult {
    private String result;

    public FacebookShareResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
