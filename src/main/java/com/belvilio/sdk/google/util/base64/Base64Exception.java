package com.belvilio.sdk.google.util.base64;

/**
 * The text given to Base64Util.decode is not Base64.
 */
public class Base64Exception extends Exception {

    public Base64Exception(String message) {
        super(message);
    }
}
