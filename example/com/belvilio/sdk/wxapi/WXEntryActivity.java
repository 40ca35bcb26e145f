/*
 * The WeChat entry activity builds a new Unlock for each call and forwards creation, new intents,
 * requests and responses to it. It passes itself as the event handler, so WeChat's answer comes
 * back to its onReq or onResp.
 */
package com.belvilio.sdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvilio.sdk.Unlock;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The game's WeChat callback activity (<package>.wxapi.WXEntryActivity): WeChat answers here, and
 * every event goes on to the SDK.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Unlock().WXAPIEventOnCreate(this, savedInstanceState, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the launch intent so later getIntent calls see the new one.
        setIntent(intent);
        new Unlock().WXAPIEventOnNewIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        new Unlock().WXAPIEventOnReq(this, req);
        // The activity closes after each request or response has been handed on.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        new Unlock().WXAPIEventOnResp(this, resp);
        finish();
    }
}
