// Stand-in for WeChat's open SDK, playing the WeChat app too: sendReq answers at once by starting the
// game's callback activity <package>.wxapi.WXEntryActivity with the answer in its extras (for a
// sign-in, a fresh auth code that names the device's WeChat user before its last dot, as WeChat tells
// the server that exchanges it; a cancel when a test's own call asked), and handleIntent reads it back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.UUID;

public class WXAPIFactory {
    private static final String USER = "wxu" + UUID.randomUUID().toString().replace("-", "");
    private static boolean cancelNext;
    private static BaseReq lastRequest;

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = !TextUtils.isEmpty(id) && id.equals(appId);
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Context app = context.getApplicationContext();
                Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
                int err = cancelNext ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
                if (req instanceof SendAuth.Req && !TextUtils.isEmpty(((SendAuth.Req) req).scope)) {
                    answer.putExtra("wx_code", err == 0 ? USER + "." + UUID.randomUUID() : null);
                } else if (req instanceof SendMessageToWX.Req) {
                    WXMediaMessage m = ((SendMessageToWX.Req) req).message;
                    if (m == null || m.mediaObject == null || m.thumbData != null && m.thumbData.length > 32768) {
                        return false;
                    }
                } else {
                    return false;
                }
                if (!registered) {
                    return false;
                }
                cancelNext = false;
                lastRequest = req;
                app.startActivity(answer.putExtra("wx_app", appId).putExtra("wx_transaction", req.transaction)
                        .putExtra("wx_err", err).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !appId.equals(intent.getStringExtra("wx_app"))) {
                    return false;
                }
                BaseResp resp = new SendMessageToWX.Resp();
                if (intent.hasExtra("wx_code")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    resp = auth;
                }
                resp.errCode = intent.getIntExtra("wx_err", BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra("wx_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** For tests: the user cancels the next request in WeChat. */
    public static void cancelNext() {
        cancelNext = true;
    }

    /** For tests: the last request WeChat took. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }
}
