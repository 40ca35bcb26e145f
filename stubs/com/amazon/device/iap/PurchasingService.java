// Stand-in for Amazon in-app purchasing, playing the Appstore: answers reach the registered listener
// on the main looper. A purchase is unpaid (FAILED) unless a test's own call marks the next one paid;
// a paid consumable stays in the purchase updates until fulfilled; fulfilments are recorded.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PurchasingService {
    /** Nothing is charged here. */
    public static final boolean IS_SANDBOX_MODE = true;

    private static final UserData USER = new UserData(UUID.randomUUID().toString(), Locale.getDefault().getCountry());
    private static final Map<String, Receipt> unfulfilled = new LinkedHashMap<String, Receipt>();
    private static final Map<String, FulfillmentResult> fulfilments = new LinkedHashMap<String, FulfillmentResult>();
    private static PurchasingListener listener;
    private static boolean payNext;

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static RequestId getUserData() {
        RequestId id = new RequestId();
        answer(new UserDataResponse(id, UserDataResponse.RequestStatus.SUCCESSFUL, USER));
        return id;
    }

    /** The paid consumables not yet fulfilled. */
    public static RequestId getPurchaseUpdates(boolean reset) {
        RequestId id = new RequestId();
        answer(new PurchaseUpdatesResponse(id, PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER,
                new ArrayList<Receipt>(unfulfilled.values())));
        return id;
    }

    public static RequestId purchase(String sku) {
        RequestId id = new RequestId();
        Receipt receipt = payNext ? new Receipt(UUID.randomUUID().toString(), sku, ProductType.CONSUMABLE) : null;
        payNext = false;
        if (receipt != null) {
            unfulfilled.put(receipt.getReceiptId(), receipt);
        }
        answer(new PurchaseResponse(id, receipt != null ? PurchaseResponse.RequestStatus.SUCCESSFUL
                : PurchaseResponse.RequestStatus.FAILED, USER, receipt));
        return id;
    }

    /** Unknown or already fulfilled receipts are ignored. */
    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        if (unfulfilled.remove(receiptId) != null) {
            fulfilments.put(receiptId, result);
        }
    }

    /** For tests: the user pays for the next purchase. */
    public static void payNextPurchase() {
        payNext = true;
    }

    /** For tests: the fulfilments so far, by receipt id. */
    public static Map<String, FulfillmentResult> fulfilments() {
        return fulfilments;
    }

    private static void answer(final Object response) {
        final PurchasingListener to = listener;
        if (to == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response instanceof UserDataResponse) {
                    to.onUserDataResponse((UserDataResponse) response);
                } else if (response instanceof PurchaseUpdatesResponse) {
                    to.onPurchaseUpdatesResponse((PurchaseUpdatesResponse) response);
                } else {
                    to.onPurchaseResponse((PurchaseResponse) response);
                }
            }
        });
    }
}
