package com.belvilio.sdk.config;

/**
 * Which login buttons the back end allows; all on until its reply says otherwise.
 */
public class LoginTypeConfig
{
    public static boolean facebook = true;
    public static boolean google = true;
    public static boolean guest = true;
    public static boolean wechat = true;
    public static boolean amazon = true;
}
