// Stand-in for the Google Play billing sample helper's Purchase: a paid, not yet consumed product.
package com.belvilio.sdk.google.billing.util;

public class Purchase {
    private final String sku;
    private final String orderId;
    private final String token;

    Purchase(String sku, String orderId, String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
