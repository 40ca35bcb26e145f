package com.belvilio.sdk.util;

/**
 * Turns a storage key into a file name: every character other than letters, digits, '.', '_' and '-'
 * becomes '_'.
 */
public class FileNames {

    public static String toFileName(String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
