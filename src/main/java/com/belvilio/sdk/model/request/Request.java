package com.belvilio.sdk.model.request;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.e.OpenIdParams;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.session.GameIdHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form post to one of the ApiUrls. Every request carries the common parameters: the game id, the
 * openid, the session token as user_id and the SDK version.
 */
public class Request {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public Request(Context context, String url) {
        this.url = url;
        put("game_id", GameIdHelper.getGameId(context));
        params.putAll(new OpenIdParams(context).toMap());
        put("user_id", SdkSession.getInstance().getToken());
        put("sdk_version", String.valueOf(Unlock.SDK_VERSION));
    }

    protected void put(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * A report is only sent for a logged-in user.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(params.get("user_id"));
    }
}
