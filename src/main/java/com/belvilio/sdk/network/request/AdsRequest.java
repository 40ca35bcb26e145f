/*
 * Builds an ad-event request to ApiUrls.advertUrl carrying the channel, advert id, match info and
 * an action code.
 */
package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Reports an ad event.
 */
public class AdsRequest extends Request {

    public AdsRequest(Context context, String channel, String advertId, String matchInfo, int action) {
        super(context, ApiUrls.advertUrl);
        put("channel", channel);
        put("advert_id", advertId);
        put("match_info", matchInfo);
        // The int action is sent as decimal text, so 2 becomes "2".
        put("action", String.valueOf(action));
    }
}
