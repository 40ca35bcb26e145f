// Stand-in for the Google Play billing sample helper's Inventory: the listings a query found.
package com.belvilio.sdk.google.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
