// Stand-in for the Google Play billing sample helper's SkuDetails: a product's listing.
package com.belvilio.sdk.google.billing.util;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
