/*
 * Looks up the price of each in-app product id through IabHelper and reports the result once to a
 * callback. The constructor copies the ids and builds the helper. start checks its preconditions,
 * runs the asynchronous setup, and on success queries the inventory through queryListener. Every
 * path after those checks ends in finishOnSuccess or finishOnError, which dispose the helper
 * before calling back. An instance therefore serves one request, and a second start reports "IAB
 * HELPER IS NULL".
 */
package com.belvilio.sdk.google.product;

import android.content.Context;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.google.billing.util.IabHelper;
import com.belvilio.sdk.google.billing.util.IabResult;
import com.belvilio.sdk.google.billing.util.Inventory;
import com.belvilio.sdk.google.billing.util.SkuDetails;
import com.belvilio.sdk.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * @Resume google充值接口调用
 */
public class IabProductsHelper {
    
    // 内购商品Helper，用于内购相关操作
    private IabHelper iabHelper;
    // 请求内购商品列表的返回正确情况下的结果
    HashMap<String, String> products = new HashMap<String, String>();
    
    private UnlockInterface.Callback<HashMap<String, String>> callback = null;
    
    private ArrayList<String> productIds = null;
    
    private Context context = null;
    
    /**
     * 构造函数
     */
    public IabProductsHelper(Context ctx, ArrayList<String> ids, UnlockInterface.Callback<HashMap<String, String>> callback) {
        // With a null callback or context every field stays null, and start later returns without
        // calling back, since there is no callback to call.
        if (callback == null || ctx == null) {
            return;
        }
        this.context = ctx.getApplicationContext();
        this.callback = callback;
        // A null or empty list leaves productIds null, which start reports as "NO PRODUCT IDS".
        // Copying keeps later changes to the caller's list out of the query.
        if (ids != null && ids.size() > 0) {
            productIds = new ArrayList<String>();
            productIds.addAll(ids);
        }
        iabHelper = new IabHelper(this.context);
        iabHelper.enableDebugLogging(true);
    }
    
    public void start() {
        if (callback == null || context == null) {
            return;
        }
        if(productIds == null || productIds.size() <= 0) {
        	finishOnError(new IabError(-1, "NO PRODUCT IDS"));
            return;
        }
        // Any thread whose id is not 1 gets error code -1 instead of a setup.
        if (Thread.currentThread().getId() != 1) {
        	finishOnError(new IabError(-1, "API MUST BE CALLED IN MAIN UI THREAD"));
            return;
        }
        if (iabHelper == null) {
        	finishOnError(new IabError(-1, "IAB HELPER IS NULL"));
            return;
        }
        try {
            iabHelper.startSetup(new IabHelper.SetupListener() {
                @Override
                public void onSetupFinished(IabResult result) {
                    if(!result.isSuccess()) {
                        // Oh noes, there was a problem.
                    	AppLog.e("---iab setup failed---");
                    	// A setup failure passes on the IAB response code and message, not -1.
                    	finishOnError(new IabError(result.getResponse(), result.getMessage()));
                    	return ;
                    }
                    	
                        
                    AppLog.e("---iab setup succeeded,now start to query---");
                    // The query starts only after a successful setup, and its reply arrives in
                    // queryListener.
                    iabHelper.queryInventoryAsync(true, productIds, queryListener);
                }
            });
        } catch (Exception ex) {
        	// This only catches exceptions that startSetup throws at once; failures reported later
        	// arrive through onSetupFinished.
        	ex.printStackTrace();
        	finishOnError(new IabError(-1, "exception when setup"));
        }
    }

    /** 从google服务器查询已有产品 */
    private IabHelper.QueryListener queryListener = new IabHelper.QueryListener() {
    	
        @Override
        public void onQueryFinished(IabResult result, Inventory inventory) {
            
            if (!result.isSuccess()) {
                AppLog.e("---google iab query failed---");
                finishOnError(new IabError(result.getResponse(), result.getMessage()));
                return;
            }
            
            if (inventory == null || products == null || productIds == null) {
                // Code -2 marks a successful result with nothing to read. Local checks use -1, and
                // IAB failures carry their own response code.
                finishOnError(new IabError(-2, "UNKNOWN ERROR"));
                return;
            }
            
            int length = productIds.size();
            String id = "";
            // For example, ids [a, b] where the inventory only has details for a gives {a: price
            // of a}. b is skipped without an error, so onSuccess can receive an empty map.
            for (int i = 0; i < length; i ++) {
                id = productIds.get(i);
                SkuDetails sku = inventory.getSkuDetails(id);
                if (sku != null) {
                    // The products map is never cleared; each entry holds the price string that
                    // SkuDetails gives.
                    products.put(id, sku.getPrice());
                }
            }
            finishOnSuccess();
        }
    };
    
    private void disposeHelper() {
    	// Setting the field to null makes a second dispose a no-op, and any later start fails with
    	// "IAB HELPER IS NULL".
    	if (iabHelper != null) {
	    	iabHelper.dispose();
	    	iabHelper = null;
    	}
    }
    
    /**
     * 调用callback回调接口，完成本次请求
     */
    private void finishOnSuccess() {
        AppLog.e("GetIabProductsHelper quitOnSuccess() called in thread " + Thread.currentThread().getId());
        // The helper is disposed before the callback runs, so the callback cannot reuse it.
        disposeHelper();
        if (this.callback != null) {
        	callback.onSuccess(products);
        }
    }
    
    /**
     * 调用callback回调接口，完成本次请求
     */
    private void finishOnError(IabError error) {
        AppLog.e("GetIabProductsHelper quitOnError() called in thread " + Thread.currentThread().getId());
        disposeHelper();
        if (this.callback != null) {
        	callback.onFail(error.getCode(), error.getMessage());
        }
    }
}
