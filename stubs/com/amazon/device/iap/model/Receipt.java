// Stand-in for Amazon in-app purchasing: the receipt of a paid purchase.
package com.amazon.device.iap.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Receipt {
    private final String receiptId;
    private final String sku;
    private final ProductType productType;

    public Receipt(String receiptId, String sku, ProductType productType) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.productType = productType;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return productType;
    }

    /** The stand-in never takes a purchase back. */
    public boolean isCanceled() {
        return false;
    }

    /**
     * Only the id, SKU and product type here, while Amazon's receipt JSON also carries the
     * purchase date.
     */
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("receiptId", receiptId).put("sku", sku).put("productType", productType);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
