/*
 * Runs the SDK's startup work. init sends a one-time device-init request, resets the auto-login
 * flag, records the SDK version, derives the game's sdcard directory and fetches which login types
 * the server enables. activate separately sends a one-time activation request. Each one-time
 * request runs on its own thread and clears its SharedPrefs flag only on a successful reply, so a
 * failed attempt is repeated on the next call.
 */
package com.belvilio.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.config.ConfigKeys;
import com.belvilio.sdk.config.LoginTypeConfig;
import com.belvilio.sdk.facebook.keyhash.KeyHashHelper;
import com.belvilio.sdk.network.api.logintype.LoginTypeRequest;
import com.belvilio.sdk.network.api.logintype.LoginTypeResponse;
import com.belvilio.sdk.network.request.ActivateRequest;
import com.belvilio.sdk.network.request.InitDeviceRequest;
import com.belvilio.sdk.network.response.DeviceInitResponse;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.util.DebugLog;
import com.belvilio.sdk.util.JsonUtil;
import com.belvilio.sdk.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sdk的初始化流程处理
 */

public class SdkInitializer {

    public static void init(final Context context) {
        // Defaults to true, so a fresh install sends the device-init request; the flag stays true
        // until a reply reports success.
        boolean first = SharedPrefs.getBoolean(context, ConfigKeys.PREF_FIRST_GAME, true);
        final InitDeviceRequest request = new InitDeviceRequest(context);
        if (first) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    DebugLog.debug("init the device is called");
                    String response = JsonUtil.execute(request);
                    DeviceInitResponse initResponse = new DeviceInitResponse(response);
                    if (initResponse.isSuccess()) {
                        // Written from the worker thread, possibly well after init has returned.
                        SharedPrefs.putBoolean(context, ConfigKeys.PREF_FIRST_GAME, false);
                    }
                }
            }).start();
        }
        // Reset on every init, before any login has run.
        SharedPrefs.putBoolean(context, ConfigKeys.PREF_AUTO_LOGIN_COMPLETE, false);
        putSdkVersion(context);

        // Swaps "com.belvilio.sdk" in the SDK directory path for the host package name. For
        // example, a path ending in /com.belvilio.sdk/ becomes one ending in /com.example.game/
        // for that package. With an empty package name the field keeps its earlier value.
        if (!TextUtils.isEmpty(context.getPackageName())) {
            SDKConstants.SDCARD_GAME_DIRECTORY = SDKConstants.SDCARD_SDK_DIRECTORY
                    .replace("com.belvilio.sdk", context.getPackageName());
        }
        AppLog.info("SDCARD_GAME_DIRECTORY = " + SDKConstants.SDCARD_GAME_DIRECTORY);
        // getKeyHash returns an exception message on failure, and that message is logged in the
        // same way as a hash.
        AppLog.info("KeyHashes = " + KeyHashHelper.getKeyHash(context));

        fetchLoginType(context);
    }

    /**
     * Runs on its own thread. On success the five LoginTypeConfig flags are replaced with the
     * server's values; on failure they keep their current values and are only logged.
     */
    private static void fetchLoginType(final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                LoginTypeRequest loginTypeRequest = new LoginTypeRequest(context);
                AppLog.debug("getLoginType is called");
                String responseStr = JsonUtil.execute(loginTypeRequest);
                LoginTypeResponse loginTypeResp = new LoginTypeResponse(responseStr);
                if (loginTypeResp.isSuccess()) {
                    LoginTypeConfig.facebook = loginTypeResp.getFacebook();
                    LoginTypeConfig.google =loginTypeResp.getGoogle();
                    LoginTypeConfig.guest = loginTypeResp.getGuest();
                    LoginTypeConfig.wechat = loginTypeResp.getWechat();
                    LoginTypeConfig.amazon = loginTypeResp.getAmazon();
                    AppLog.debug("LoginType -> Facebook:" + LoginTypeConfig.facebook + " Google:" + LoginTypeConfig.google
                            + " Guest:" + LoginTypeConfig.guest + " Wechat:" + LoginTypeConfig.wechat
                            + " Amazon:" + LoginTypeConfig.amazon);
                }else{
                    AppLog.error("LoginType -> Facebook:" + LoginTypeConfig.facebook + " Google:" + LoginTypeConfig.google
                            + " Guest:" + LoginTypeConfig.guest + " Wechat:" + LoginTypeConfig.wechat
                            + " Amazon:" + LoginTypeConfig.amazon);
                }
            }
        }).start();
    }

    public static void activate(final Context context) {
        if (context == null) {
            return;
        }
        // Defaults to true on a fresh install; activation is skipped once a reply has carried
        // state 1.
        boolean firstlogin = SharedPrefs.getBoolean(context, ConfigKeys.PREF_FIRST_LOGIN, true);
        if (firstlogin) {
            DebugLog.debug("active the device is called");
            final ActivateRequest request = new ActivateRequest(context);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String respStr = JsonUtil.execute(request);
                    try {
                        JSONObject obj = new JSONObject(respStr);
                        // A missing state reads as 0, so only an explicit state of 1 clears the
                        // flag. A reply that is not valid JSON lands in the catch and leaves the
                        // flag set.
                        int state = obj.optInt("state", 0);
                        if (state == 1) {
                            SharedPrefs.putBoolean(context, ConfigKeys.PREF_FIRST_LOGIN, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            AppLog.error("非应用安装后首次拉起登录窗口，不调用 Active接口");
        }
    }

    private static void putSdkVersion(final Context context) {
        // The boolean returned by putInt only decides whether success is logged; a failed write
        // produces no message.
        if (SharedPrefs.putInt(context, "NewestSdkVersion",
                Unlock.SDK_VERSION))
            AppLog.error("SdkVersion put success -> " + Unlock.SDK_VERSION);
    }
}
