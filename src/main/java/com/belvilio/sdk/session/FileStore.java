/*
 * Persists small strings in the app's private files. writeFile encrypts the text with Crypto and
 * stores its UTF-8 bytes under the name that FileNames.toFileName maps to, and readFile undoes
 * both steps. deleteFile removes the same mapped file. Failures come back as false or "" instead
 * of being thrown.
 */
package com.belvilio.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.util.Crypto;
import com.belvilio.sdk.util.DebugLog;
import com.belvilio.sdk.util.FileNames;
import com.belvilio.sdk.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件的写入读取工具类
 */

public class FileStore {

    public static boolean writeFile(Context context, String fileName, String data) {
        // Null or empty data and empty names are refused before any file is opened, so encrypt
        // never receives empty input from this path.
        if (data == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(data)) {
            return false;
        }

        boolean succ = false;
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file rather than appending to it.
            fos = context.openFileOutput(FileNames.toFileName(fileName), Context.MODE_PRIVATE);
            fos.write(encrypt(data).getBytes("utf-8"));
            fos.flush();
            succ = true;
        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(fos);
        }
        return succ;
    }

    public static String readFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }

        String data = "";
        FileInputStream input = null;
        try {
            input = context.openFileInput(
                    FileNames.toFileName(fileName));

            byte[] buffer = new byte[512];
            int count = 0;
            // Reads 512-byte chunks until read returns -1 at end of file, and appends each decoded
            // chunk to data.
            while ((count = input.read(buffer)) > -1) {
                data += new String(buffer, 0, count, "utf-8");
            }
        } catch (Exception e) {
            // 读取失败时丢弃已读取的内容
            data = "";
        } finally {
            StreamUtil.closeQuietly(input);
        }
        // A missing or empty file returns "" rather than the null that decrypt gives for empty
        // input.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return decrypt(data);
    }

    public static boolean deleteFile(Context context, String fileName) {
        DebugLog.info("clear content from app file called");
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator
                + FileNames.toFileName(fileName);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // Returns true only when the file existed and was removed; an absent file gives
                // false.
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for empty input without calling Crypto; decrypt below follows the same rule.
     */
    private static String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return new Crypto().encrypt(data);
    }

    private static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return new Crypto().decrypt(data);
    }

}
