/*
 * Holds string constants: a configuration store name, keys for login and guest state, and a prefix
 * for trade serial keys.
 */
package com.belvilio.sdk.config;

public class ConfigKeys
{
    public static final String PREFS_NAME = "UnlockConfig";

    public static final String PREF_FIRST_GAME = "FirstGame";
    public static final String PREF_FIRST_LOGIN = "FirstLogin";
    public static final String PREF_LOGIN_SUCCESS_FLAG = "LoginSuccessFlag";
    public static final String PREF_AUTO_LOGIN_COMPLETE = "AutoLoginComplete";
    public static final String PREF_GUEST_USER_ID = "GuestUserId";
    public static final String PREF_GUEST_API_URL = "GuestApiUrl";
    public static final String PREF_LAST_LOGIN_ACCOUNT = "LastLoginAccount";
    public static final String PREF_LAST_LOGIN_PASSWORD = "LastLoginPassword";
    public static final String PREF_LAST_LOGIN_TIME = "LastLoginTime";
    public static final String PREF_LAST_LOGIN_NICKNAME = "LastLoginNickname";

    /**
     * The prefix ends with a colon, so appending an identifier gives a separate key for each item.
     */
    public static final String TRADE_SN_KEY_PREFIX = "Unlock_Trade_Sn:";
}
