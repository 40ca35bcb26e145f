// Stand-in for Amazon in-app purchasing: the kind of product bought.
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE
}
