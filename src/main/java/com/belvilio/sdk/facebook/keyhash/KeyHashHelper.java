/*
 * Computes a Base64-encoded SHA-1 digest of each signing certificate the package manager reports
 * for this app, which is the form Facebook uses as a key hash, and logs each value as it goes.
 */
package com.belvilio.sdk.facebook.keyhash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.belvilio.sdk.util.DebugLog;

import java.security.MessageDigest;

/**
 * Facebook的密钥哈希获取类
 */

public class KeyHashHelper {

    public static String getKeyHash(Context context) {
        String keyhashes = null;
        if (null != context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (null != info) {
                    keyhashes = "";
                    // Each pass overwrites keyhashes, so with several signatures only the last
                    // one's hash is returned, and with none the result stays "".
                    for (Signature signature : info.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        keyhashes = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                        DebugLog.debug("keyhashes:" + keyhashes);
                    }
                }
            } catch (Exception e) {
                // On any failure the exception's message is returned in place of a hash, and a
                // null context yields null, so callers cannot tell an error from a hash by type
                // alone.
                keyhashes = e.getLocalizedMessage();
                e.printStackTrace();
            }
        }
        return keyhashes;
    }

}
