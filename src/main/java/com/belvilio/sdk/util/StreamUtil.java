/*
 * Closes a stream, ignoring null and printing any exception from close instead of throwing it.
 */
package com.belvilio.sdk.util;

import java.io.Closeable;

public class StreamUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
