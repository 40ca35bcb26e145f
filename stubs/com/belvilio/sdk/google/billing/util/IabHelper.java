// Stand-in for the Google Play billing sample helper (IabHelper) and the Play Store behind it: a
// catalogue of products and prices that the host fills, and the user's purchases. A purchase starts
// the Play Store for a result and answers when the game hands that result to handleActivityResult:
// unpaid (the user cancelled) unless a test marks the next purchase paid; a test may also make the
// next setup fail.
package com.belvilio.sdk.google.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final Map<String, String> catalogue = new HashMap<String, String>();
    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
    private static boolean failNextSetup;
    private static boolean payNextPurchase;

    private boolean setupDone;
    private boolean debug;
    /** The purchase under way: its request code, product and listener. */
    private int requestCode;
    private String sku;
    private PurchaseListener listener;

    public IabHelper(Context context) {
    }

    /** The host lists a product and its price in the store. */
    public static void addProduct(String sku, String price) {
        catalogue.put(sku, price);
    }

    /** Test hook: the next setup finds billing unavailable. */
    public static void failNextSetup() {
        failNextSetup = true;
    }

    /** Test hook: the user pays the next purchase. */
    public static void payNextPurchase() {
        payNextPurchase = true;
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(SetupListener listener) {
        setupDone = !failNextSetup;
        failNextSetup = false;
        listener.onSetupFinished(setupDone ? answer(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
                : answer(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryListener listener) {
        checkSetupDone();
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            if (querySkuDetails && catalogue.containsKey(sku)) {
                inventory.skuDetails.put(sku, new SkuDetails(catalogue.get(sku)));
            }
        }
        listener.onQueryFinished(answer(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener,
                                   String extraData) {
        checkSetupDone();
        if (!catalogue.containsKey(sku)) {
            listener.onPurchaseFinished(answer(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item unavailable: " + sku), null);
        } else if (owned.containsKey(sku)) {
            listener.onPurchaseFinished(answer(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned: " + sku), null);
        } else {
            this.requestCode = requestCode;
            this.sku = sku;
            this.listener = listener;
            activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
        }
    }

    /** The Play Store's answer to the purchase under way; false when the result is not for it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener == null || requestCode != this.requestCode) {
            return false;
        }
        PurchaseListener answered = listener;
        listener = null;
        boolean paid = payNextPurchase && resultCode == Activity.RESULT_OK;
        payNextPurchase = false;
        if (!paid) {
            answered.onPurchaseFinished(answer(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            Purchase purchase = new Purchase(sku, "GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
            owned.put(sku, purchase);
            answered.onPurchaseFinished(answer(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, ConsumeListener listener) {
        checkSetupDone();
        boolean consumed = owned.remove(purchase.getSku()) != null;
        listener.onConsumeFinished(purchase, consumed ? answer(BILLING_RESPONSE_RESULT_OK, "Consumed " + purchase.getSku())
                : answer(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
    }

    public void dispose() {
        setupDone = false;
    }

    private void checkSetupDone() {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up");
        }
    }

    private IabResult answer(int response, String message) {
        if (debug) {
            Log.d("IabHelper", response + " " + message);
        }
        return new IabResult(response, message);
    }

    public interface SetupListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryListener {
        void onQueryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
