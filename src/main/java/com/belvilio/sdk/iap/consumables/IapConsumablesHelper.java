/*
 * Wraps Amazon PurchasingService behind a lazily created single instance. init registers a
 * ConsumablesPurchasingListener, and it must run before any other call, because every response
 * from the service is delivered to that listener. onResume asks for user data and for unseen
 * purchase updates. purchase starts a buy whose result comes back through the listener's
 * onPurchaseResponse.
 */
package com.belvilio.sdk.iap.consumables;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Receipt;
import com.belvilio.sdk.util.AppLog;

public class IapConsumablesHelper
{
    private final static String TAG="IapConsumablesHelper";
    private static IapConsumablesHelper instance = null;
    /**
     * The lock is taken only while the instance is still null. The second null check inside it
     * stops two threads from each creating an instance.
     */
    public static IapConsumablesHelper getInstance() {
        if (instance == null) {
            synchronized (IapConsumablesHelper.class) {
                if (instance == null) {
                    instance = new IapConsumablesHelper();
                }
            }
        }
        return instance;
    }

    private IapConsumablesHelper()
    {


    }

    public void init(final Context context)
    {
        AppLog.log(TAG, "Amazon PurchasingService -> SDK_VERSION : 2.0.76.4");
        // With a null context nothing is registered, and later service responses have no listener
        // from this class.
        if(context != null) {
            AppLog.e(TAG, "init: registering PurchasingListener");
            final PurchasingListener purchasingListener = new ConsumablesPurchasingListener();
            // Registering with the application context keeps the registration from being tied to a
            // single activity.
            PurchasingService.registerListener(context.getApplicationContext(), purchasingListener);
            AppLog.e(TAG, "IS_SANDBOX_MODE:" + PurchasingService.IS_SANDBOX_MODE);
        }
    }

    public void onStart(){
        AppLog.e(TAG, "onStart: call getProductData for skus");
    }


    public void onResume()
    {
        AppLog.e(TAG, "onResume: call getUserData");
        PurchasingService.getUserData();
        AppLog.e(TAG, "onResume: getPurchaseUpdates");
        // false requests only the updates since the previous call, not the whole purchase history.
        PurchasingService.getPurchaseUpdates(false);

    }



    public void onStop(){
    }

    public void purchase(String amazon_purchase_sku)
    {
        AppLog.log(TAG, "doPurchase amazon_purchase_sku => "+amazon_purchase_sku);
        PurchasingService.purchase(amazon_purchase_sku);
    }



    /**
     * Fulfills the receipt directly, by the same call fulfillConsumable makes, without checking
     * the product type or whether the receipt is canceled.
     */
    public  void consumePurchase(Receipt receipt)
    {

        AppLog.log(TAG, "consumePurchase: consuming 1 orange");
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
    }
}
