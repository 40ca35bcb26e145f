/*
 * Receives Amazon in-app purchasing callbacks and acts only on consumable receipts. Receipts from
 * a direct purchase response and from a purchase-updates response both pass through
 * dispatchPurchase. That method forwards CONSUMABLE receipts to fulfillConsumable, which reports
 * each non-canceled receipt to PurchasingService as FULFILLED. User data and product data
 * responses are only logged. The class keeps no state between callbacks, and paging through
 * purchase updates is driven by re-requesting them while more remain.
 */
package com.belvilio.sdk.iap.consumables;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.belvilio.sdk.util.AppLog;

import java.util.HashSet;
import java.util.Set;

public class ConsumablesPurchasingListener implements PurchasingListener {
    private static final String TAG = "IapConsunmablesPurchasingListener";

    /**
     * Routes a receipt by its product type. Entitlements and subscriptions fall into the default
     * branch and are dropped, so only consumables are ever fulfilled here.
     */
    private void dispatchPurchase(final Receipt receipt, final UserData userData) {
        switch (receipt.getProductType()) {
            case CONSUMABLE:
                fulfillConsumable(receipt, userData);
                break;
            default:
                break;
        }
    }

    private boolean verifyReceipt(final String receiptId, final UserData userData) {
        return true;
    }

    /**
     * Canceled receipts are skipped without any fulfillment call. Catching Throwable means any
     * error from reading the receipt or from notifyFulfillment is logged and does not escape the
     * listener callback.
     */
    private void fulfillConsumable(final Receipt receipt, final UserData userData) {
        try {
            if (!receipt.isCanceled()) {
                if (!verifyReceipt(receipt.getReceiptId(), userData)) {
                    AppLog.e(TAG, "showMessage -> " + "Purchase cannot be verified, please retry later.");
                    AppLog.e(TAG, "showMessage -> " + "\u8d2d\u4e70\u65e0\u6cd5\u9a8c\u8bc1\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
                } else {
                    // Marks the receipt as delivered with the store. Until that happens, a
                    // consumable receipt stays unfulfilled and can be returned again by
                    // getPurchaseUpdates.
                    PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                }

            }
        } catch (Throwable e) {
            AppLog.e(TAG, "showMessage -> " + "Purchase cannot be completed, please retry");
            AppLog.e(TAG, "showMessage -> " + "\u8d2d\u4e70\u65e0\u6cd5\u5b8c\u6210\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        final RequestId requestId = response.getRequestId();
        AppLog.e(TAG, "onGetUserDataResponse: requestId (" + requestId + ") userIdRequestStatus: " +
                response.getRequestStatus() + ")");

        // On success the user id and marketplace are only written to the log and not kept
        // anywhere.
        final UserDataResponse.RequestStatus status = response.getRequestStatus();
        switch (status) {
            case SUCCESSFUL:
                final UserData userData = response.getUserData();
                AppLog.e(TAG, "onUserDataResponse: get user id (" + userData.getUserId()
                        + ", marketplace (" + userData.getMarketplace() + ") ");
                break;

            case FAILED:
            case NOT_SUPPORTED:
                AppLog.e(TAG, "onUserDataResponse failed, status code is " + status);
                break;
        }

    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        AppLog.e(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                AppLog.e(TAG, "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                // Only the number of unavailable SKUs is logged. The set is not stored or passed
                // on.
                final Set<String> unavailableSkus = response.getUnavailableSkus();
                AppLog.e(TAG, "onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                break;

            case FAILED:
            case NOT_SUPPORTED:
                AppLog.e(TAG, "onProductDataResponse: failed, should retry request");
                break;
        }




    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        AppLog.e(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus()
                + ") userId (" + response.getUserData().getUserId() + ")");

        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
        switch (status) {
            case SUCCESSFUL:
                // Each receipt takes the same path as a fresh purchase, so purchases that arrive
                // while the app was not listening are fulfilled here.
                for (final Receipt receipt : response.getReceipts()) {
                    dispatchPurchase(receipt, response.getUserData());
                }

                // Passing false asks the service to continue from its last position rather than
                // start over. The next page arrives in this method again, and the loop repeats
                // until hasMore is false.
                if (response.hasMore()) {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;

            case FAILED:
            case NOT_SUPPORTED:
                AppLog.e(TAG, "onProductDataResponse: failed, should retry request");
                break;
        }

    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        final String requestId = response.getRequestId().toString();
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();
        AppLog.e(TAG, "onPurchaseResponse: requestId (" + requestId
                + ") userId (" + userId
                + ") purchaseRequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                // The full receipt JSON is logged before dispatch.
                final Receipt receipt = response.getReceipt();
                AppLog.e(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
                //公布购买
                dispatchPurchase(receipt, response.getUserData());
                break;

            // This status is only logged; dispatchPurchase is not called.
            case ALREADY_PURCHASED:
                AppLog.e(TAG, "onPurchaseResponse: already purchased, should never get here for a consumable.");
                break;

            case INVALID_SKU:
                {
                    AppLog.e(TAG, "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                    final Set<String> unavailableSkus = new HashSet<String>();
                    unavailableSkus.add(response.getReceipt().getSku());
                }
                break;

            // Both statuses only log. Nothing is removed or retried by this code.
            case FAILED:
            case NOT_SUPPORTED:
                AppLog.e(TAG, "onPurchaseResponse: failed so remove purchase request from local storage");

                break;
        }
    }
}
