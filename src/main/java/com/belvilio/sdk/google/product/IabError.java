package com.belvilio.sdk.google.product;

/**
 * Why a product query failed: a code and a message.
 */
public class IabError {
    private int code;
    private String message;

    public IabError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
