/*
 * Converts bytes to single-line Base64 text and back with Android's Base64; decode turns null text
 * and malformed input alike into a checked Base64Exception.
 */
package com.belvilio.sdk.google.util.base64;

import android.util.Base64;

/**
 * Base64 text of bytes and back.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws Base64Exception {
        if (text == null) {
            throw new Base64Exception("null text");
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64Exception(e.getMessage());
        }
    }
}
