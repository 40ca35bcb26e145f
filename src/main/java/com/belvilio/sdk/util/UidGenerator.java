package com.belvilio.sdk.util;

import java.util.UUID;

/**
 * A new random guest uid, for when there is no advertising id.
 */
public class UidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
