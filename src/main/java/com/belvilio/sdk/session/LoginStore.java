/*
 * Remembers accounts after login in two places. UserAccountDatabase rows, updated together with
 * LoginCache, hold each account's Base64-encoded password and save time for the account list.
 * SharedPrefs hold the single last-login account, password, time, success flag and nickname. Both
 * password readers stop returning a saved password once it is 28 or more whole days old, and then
 * blank it.
 */
package com.belvilio.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.config.ConfigKeys;
import com.belvilio.sdk.google.util.base64.Base64Exception;
import com.belvilio.sdk.google.util.base64.Base64Util;
import com.belvilio.sdk.storage.UserAccountDatabase;
import com.belvilio.sdk.util.SharedPrefs;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 登录成功后信息缓存处理
 */

public class LoginStore {

    /**
     * A null account is ignored; password must not be null, since getBytes is called on it.
     */
    public static void saveAccount(Context context, String account, String password) {
        if (account == null) {
            return;
        }

        // An existing account is updated rather than inserted again, so each account keeps one
        // row, and its timestamp is refreshed to the current time in milliseconds.
        if (UserAccountDatabase.getInstance(context).userExists(account)) {
            UserAccountDatabase.getInstance(context).updateUser(account, Base64Util.encode(password.getBytes()), new Date().getTime() + "");
        } else {
            UserAccountDatabase.getInstance(context).insertUser(account, Base64Util.encode(password.getBytes()), new Date().getTime() + "");
        }


        LoginCache.saveAccount(context, account, password, new Date().getTime() + "");
    }

    public static boolean deleteAccount(Context context, String account) {
        if (null != account) {
            // Starts at 1, so an account absent from the database counts as deleted. The result is
            // true only if the database removed exactly one row (or had none to remove) and
            // LoginCache also reported success.
            int deletedRows = 1;
            boolean isFileSuc = true;
            if (UserAccountDatabase.getInstance(context).userExists(account)) {
                 deletedRows = UserAccountDatabase.getInstance(context).deleteUser(account);
            }

            isFileSuc = LoginCache.deleteAccount(context, account);
            if (deletedRows != 1 || !isFileSuc) {
                return false;
            }
            return true;
        }

        return false;
    }

    public static String getPassword(Context context, String account) {

        String value = "";

         String time = getSavedTime(context, account);
        if (TextUtils.isEmpty(time)) {
            // not a remembered account
            return value;
        }

        // Counts whole days since the save, truncated. For example, 2,500,000,000 ms is 2,500,000
        // s, which is 28 days, so the password is cleared; 2,400,000,000 ms gives 27 days, so the
        // password is still returned.
        long elapsed = new Date().getTime() - Long.parseLong(time);
        long seconds = elapsed / 1000;
        long day = seconds / 86400; //转换天数
        // At 28 days or more, saveAccount rewrites the record with an empty password. This also
        // resets its time to now and updates LoginCache, so the account stays listed but without a
        // password.
        if (day < 28) {
            value = UserAccountDatabase.getInstance(context).getPwd(account);

            try {
                // A stored value that is not valid Base64 yields "" instead of an exception.
                value = new String(Base64Util.decode(value));
            } catch (Base64Exception e) {
                value = "";
                e.printStackTrace();
            }
        } else {
            // 超过28天，清除缓存的密码
            saveAccount(context, account, "");
            value = "";
        }

        return value;
    }

    public static String getSavedTime(Context context, String account) {
        return UserAccountDatabase.getInstance(context).getTime(account);
    }

    public static void saveLoginAccount(Context context, String account, String password) {
        // 保存上次请求的用户名和密码及登录的时间
        SharedPrefs.putString(context, ConfigKeys.PREF_LAST_LOGIN_ACCOUNT, account);
        SharedPrefs.putString(context, ConfigKeys.PREF_LAST_LOGIN_PASSWORD, password);
        SharedPrefs.putString(context, ConfigKeys.PREF_LAST_LOGIN_TIME, new Date().getTime() + "");
    }

    public static void saveLoginFlag(Context context, String loginflag, String nickname) {
        if (!TextUtils.isEmpty(loginflag)) {
            // loginflag must be an integer string, or Integer.parseInt throws; an empty flag skips
            // both writes, so the nickname is not saved either.
            SharedPrefs.putInt(context, ConfigKeys.PREF_LOGIN_SUCCESS_FLAG, Integer.parseInt(loginflag));
            SharedPrefs.putString(context, ConfigKeys.PREF_LAST_LOGIN_NICKNAME, nickname);
        }
    }

    public static List<Map<String, String>> getRecords(Context context) {

        LoginCache.loadAccounts(context, "");
        List<Map<String, String>> listusers = UserAccountDatabase.getInstance(context).getAllUsers();
        // An empty database list is returned as null, so callers must test for null rather than
        // for a size of zero.
        if (listusers == null || listusers.size() <= 0) {
            return null;
        } else {
            return listusers;
        }

    }

    public static String getLastLoginAccount(Context context) {
        return SharedPrefs.getString(context, ConfigKeys.PREF_LAST_LOGIN_ACCOUNT, "");
    }

    public static String getLastLoginPassword(Context context) {
        String time = getLastLoginTime(context);
        // When no login time was saved, getLastLoginTime defaults to now, so the elapsed time is
        // about zero and the stored password (or "") is returned.
        long elapsed = new Date().getTime() - Long.parseLong(time);
        long seconds = elapsed / 1000;
        long day = seconds / 86400; //转换天数
        if (day < 28) {
            return SharedPrefs.getString(context, ConfigKeys.PREF_LAST_LOGIN_PASSWORD, "");
        } else {
            // 超过28天，清除缓存的密码
            SharedPrefs.putString(context, ConfigKeys.PREF_LAST_LOGIN_PASSWORD, "");
        }
        return "";
    }

    public static String getLastLoginTime(Context context) {
        // The default is the current time rather than "", so a missing entry still parses as a
        // number in getLastLoginPassword.
        return SharedPrefs.getString(context, ConfigKeys.PREF_LAST_LOGIN_TIME, "" + new Date().getTime());
    }

    public static int getLoginSuccessFlag(Context context) {
        return SharedPrefs.getInt(context, ConfigKeys.PREF_LOGIN_SUCCESS_FLAG, 0);
    }

    public static String getLastLoginNickname(Context context) {
        return SharedPrefs.getString(context, ConfigKeys.PREF_LAST_LOGIN_NICKNAME, "");
    }

}
