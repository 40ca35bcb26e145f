// Stand-in for Amazon in-app purchasing: what the game did with a paid purchase.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
