/*
 * Supplies the guest uid. getUid looks first in a private app file through FileStore, then in the
 * copy reached through LoginCache, and generates a new uid only when both are empty. Both stores
 * use the same key. A uid found only in the LoginCache copy is written back to the app file, and a
 * generated uid is saved to both stores before it is returned.
 */
package com.belvilio.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.util.DebugLog;
import com.belvilio.sdk.util.UidGenerator;

import java.util.Random;

/**
 * 游客模式下Uid的生成获取等处理
 */

public class UidManager {

    private static void saveOrUpdateUid(Context context, String uid) {
        DebugLog.debug("saveOrUpdateUid() called");
        // Empty uids are never stored. Each store is written independently, so a failure in one
        // does not stop the write to the other.
        if (TextUtils.isEmpty(uid))
            return;

        // save the guest uid in the app file
        if (saveUidToFile(context, uid)) {
            DebugLog.debug("guest uid is saved in the app file");
        }

        // save the guest uid in the builtin sdcard
        if (saveUidToSdCard(context, uid)) {
            DebugLog.debug("guest uid is saved in the built-in sdcard file");
        }
    }

    public static String getUid(Context context) {
        DebugLog.debug("getUid() called");
        String uid = "";

        try {
            uid = readUidFromFile(context);

            AppLog.error("getUidFromAppFile->uid=" + uid);
            // get the uid from the app file
            if (TextUtils.isEmpty(uid)) {
                DebugLog.debug("cannot find guest uid in the app file");

                // get the uid from the builtin sdcard
                uid = readUidFromSdCard(context);
                AppLog.error("getUidFromExSdCard->uid=" + uid);

                if (TextUtils.isEmpty(uid)) {
                    DebugLog.debug("cannot find guest uid in the built-in sdcard file");
                } else {
                    DebugLog.debug("find guest uid in the built-in sdcard file");

                    // found the uid in the  built-in sdcard and save it in the app file
                    saveUidToFile(context, uid);
                }
            } else {
                DebugLog.debug("find guest uid in the app file");
            }
        } catch (Exception e) {
            // Any exception while reading counts as having no saved uid, which leads to a new one
            // being generated below.
            e.printStackTrace();
            uid = "";
        }

        if (TextUtils.isEmpty(uid)) {
            uid = generateUid(context);
            AppLog.error("generateUid->uid=" + uid);
        }

        return uid;
    }

    private static String generateUid(Context context) {
        String outer_guid = "";

        try {
            // getAdvertisingIdInfo blocks and throws if it is called on the main thread; any such
            // failure lands in the catch and falls back to UidGenerator.
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String advertId = idInfo.getId();

            //随机获取六位小写字母
            Random random = new Random();
            StringBuilder sb_outer_guid = new StringBuilder();
            sb_outer_guid.append(advertId);
            sb_outer_guid.append("_");
            // Adds six letters, each 'a' + nextInt(26), giving 'a' to 'z'. For example, draws of
            // 0, 25 and 3 give "azd", so an ad id X becomes X_ followed by six such letters.
            for (int i = 0; i < 6; i++) {
                int nextInt = random.nextInt(26);
                char value = (char) ('a' + nextInt);
                sb_outer_guid.append(value);
            }
            outer_guid = sb_outer_guid.toString();
            AppLog.error("Google ad id + _ + 6位随机小写字母 = " + outer_guid);
        } catch (Exception e) {
            outer_guid = "";
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(outer_guid)) {
            outer_guid = UidGenerator.generate();
        }

        // save the guest uid in the app file and the built-in sdcard file
        saveOrUpdateUid(context, outer_guid);
        return outer_guid;
    }


    private static boolean saveUidToSdCard(Context context, String uid) {
        boolean succ = false;
        if (!TextUtils.isEmpty(uid)) {
            // Uses the same key as the app-file copy, so the two reads look up the same logical
            // entry.
            succ = LoginCache.write(context, "unlock_sdk_guest_openid", uid);
        }
        return succ;
    }

    private static String readUidFromSdCard(Context context) {
        return LoginCache.read(context, "unlock_sdk_guest_openid");
    }

    private static boolean saveUidToFile(Context context, String uid) {
        boolean succ = false;
        if (!TextUtils.isEmpty(uid)) {
            succ = FileStore.writeFile(context, "unlock_sdk_guest_openid", uid);
        }
        return succ;
    }

    private static String readUidFromFile(Context context) {
        return FileStore.readFile(context, "unlock_sdk_guest_openid");
    }
}
