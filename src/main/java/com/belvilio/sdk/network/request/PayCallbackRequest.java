package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.model.request.Request;

/**
 * Has the server verify a Google Play purchase for the order tradeSn.
 */
public class PayCallbackRequest extends Request {

    public PayCallbackRequest(Context context, String tradeSn, String productId, String orderId, String purchaseToken) {
        super(context, ApiUrls.payCallbackUrl);
        put("trade_sn", tradeSn);
        put("product_id", productId);
        put("order_id", orderId);
        put("purchase_token", purchaseToken);
    }
}
