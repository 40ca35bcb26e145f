package com.belvilio.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.google.util.base64.Base64Util;
import com.belvilio.sdk.storage.UserAccountDatabase;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.util.Crypto;
import com.belvilio.sdk.util.FileNames;
import com.belvilio.sdk.util.StreamUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

/**
 * The copy on external storage (SDKConstants.SDCARD_GAME_DIRECTORY) of the guest uid and the
 * remembered accounts, which survives a reinstall. Each key is a file holding its value encrypted
 * with Crypto; the accounts are one JSON object {account: {"pwd", "time"}}.
 */
public class LoginCache {
    private static final String ACCOUNTS_KEY = "unlock_sdk_accounts";

    private static File file(String key) {
        return new File(SDKConstants.SDCARD_GAME_DIRECTORY, FileNames.toFileName(key));
    }

    public static boolean write(Context context, String key, String value) {
        FileOutputStream out = null;
        try {
            File file = file(key);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(new Crypto().encrypt(value).getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (Exception e) {
            AppLog.error("LoginCache write failed: " + e);
            return false;
        } finally {
            StreamUtil.closeQuietly(out);
        }
    }

    /** The value under key, or "" if there is none. */
    public static String read(Context context, String key) {
        File file = file(key);
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int count;
            while ((count = in.read(buffer)) > -1) {
                data.write(buffer, 0, count);
            }
            return new Crypto().decrypt(data.toString("UTF-8"));
        } catch (Exception e) {
            AppLog.error("LoginCache read failed: " + e);
            return "";
        } finally {
            StreamUtil.closeQuietly(in);
        }
    }

    private static JSONObject accounts(Context context) {
        try {
            return new JSONObject(read(context, ACCOUNTS_KEY));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void saveAccount(Context context, String account, String pwd, String time) {
        JSONObject accounts = accounts(context);
        try {
            accounts.put(account, new JSONObject().put("pwd", pwd).put("time", time));
            write(context, ACCOUNTS_KEY, accounts.toString());
        } catch (JSONException e) {
            AppLog.error("LoginCache saveAccount failed: " + e);
        }
    }

    /** False only when the account was cached and could not be removed. */
    public static boolean deleteAccount(Context context, String account) {
        JSONObject accounts = accounts(context);
        if (accounts.remove(account) == null) {
            return true;
        }
        return write(context, ACCOUNTS_KEY, accounts.toString());
    }

    /**
     * Puts the cached accounts that the database lacks back into it (only the named one when account
     * is not empty), the password Base64-encoded as LoginStore keeps it.
     */
    public static void loadAccounts(Context context, String account) {
        JSONObject accounts = accounts(context);
        Iterator<String> names = accounts.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject entry = accounts.optJSONObject(name);
            if (entry == null || (!TextUtils.isEmpty(account) && !account.equals(name))
                    || UserAccountDatabase.getInstance(context).userExists(name)) {
                continue;
            }
            UserAccountDatabase.getInstance(context).insertUser(name,
                    Base64Util.encode(entry.optString("pwd").getBytes()), entry.optString("time"));
        }
    }
}
