/*
 * Signs a player in with Google and runs a Google Play purchase for the game from order to
 * consume. The single instance keeps two pieces of state between calls: the callback of a sign-in
 * waiting for the account picker and the billing helper of a purchase waiting for the Play Store.
 * Both are fed by onActivityResult, so the game must forward its activity results there. init must
 * run before login, or login reports an error. A payment goes order request, billing setup,
 * purchase flow, server verification, consume; a refusal, a user cancel or the final consume each
 * dispose of the helper before the game's callback is called.
 */
package com.belvilio.sdk.google;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.async.AsyncCallback;
import com.belvilio.sdk.async.AsyncExecutor;
import com.belvilio.sdk.async.AsyncWork;
import com.belvilio.sdk.config.ConfigKeys;
import com.belvilio.sdk.e.PayData;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.google.billing.util.IabHelper;
import com.belvilio.sdk.google.billing.util.IabResult;
import com.belvilio.sdk.google.billing.util.Purchase;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.network.request.PayCallbackRequest;
import com.belvilio.sdk.network.request.PayOrderRequest;
import com.belvilio.sdk.session.GameIdHelper;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.util.JsonUtil;
import com.belvilio.sdk.util.SharedPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in, and payment: an order on the server, the Google Play purchase, the server's
 * verification of it, then its consumption.
 */
public class GoogleManager {
    private static final String TAG = "GoogleManager";
    /**
     * Request codes that let onActivityResult tell the account picker's result from the Play
     * Store's.
     */
    private static final int RC_PURCHASE = 10001;
    private static final int RC_SIGN_IN = 10002;
    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from making two
     * instances.
     */
    private static GoogleManager instance;

    /**
     * Stays null until init finds a client id, and login refuses to run while it is null.
     */
    private GoogleSignInOptions signInOptions;
    /** The sign-in waiting for the account picker's answer. */
    private SDKConstants.SdkCallback signInCallback;
    /** The billing helper of the purchase under way, which takes the Play Store's answer. */
    private IabHelper purchaseHelper;

    private GoogleManager() {
    }

    public static synchronized GoogleManager getInstance() {
        if (instance == null) {
            instance = new GoogleManager();
        }
        return instance;
    }

    /**
     * Sign-in asks for an id token for the server's client id, the manifest's unlock_google_client_id.
     */
    public void init(Application application) {
        // Read from the application's manifest meta-data; an empty or absent value leaves
        // signInOptions null, so every later login fails with code -1.
        String clientId = GameIdHelper.getMetaData(application, "unlock_google_client_id");
        if (TextUtils.isEmpty(clientId)) {
            AppLog.e(TAG, "no unlock_google_client_id meta-data: google login is off");
            return;
        }
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .build();
    }

    /**
     * Silent sign-in first; an account that has not signed in to the game yet goes through the
     * account picker, whose answer comes back in onActivityResult.
     */
    public void login(final Context context, final SDKConstants.SdkCallback callback) {
        // Covers both init not having run and init having found no client id.
        if (signInOptions == null) {
            callback.onError(new SdkError(-1, "google login is not set up"));
            return;
        }
        final GoogleSignInClient client = GoogleSignIn.getClient(context, signInOptions);
        // Silent sign-in reuses an existing grant without showing any UI.
        client.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                // Only SIGN_IN_REQUIRED moves on to the interactive picker; every other outcome,
                // success or error, is reported at once through signedIn.
                if (statusCode(task) == GoogleSignInStatusCodes.SIGN_IN_REQUIRED) {
                    // Kept for onActivityResult; context must be an Activity here because the
                    // picker is started for a result.
                    signInCallback = callback;
                    ((Activity) context).startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
                } else {
                    signedIn(task, callback);
                }
            }
        });
    }

    /** The account picker's and the Play Store's answers, as the game's activity results. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the purchase branch; the callback is taken and cleared before use, so a
        // repeated result cannot answer the same sign-in twice.
        if (requestCode == RC_SIGN_IN && signInCallback != null) {
            SDKConstants.SdkCallback callback = signInCallback;
            signInCallback = null;
            signedIn(GoogleSignIn.getSignedInAccountFromIntent(data), callback);
        } else if (purchaseHelper != null) {
            // Any other result goes to the helper of the purchase under way; with no purchase
            // pending it is dropped.
            purchaseHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps a task to a status: 0 on success, the ApiException's status code, or -1 for any other
     * failure. For example, a picker the user closes yields SIGN_IN_CANCELLED, which signedIn
     * turns into onCancel.
     */
    private static int statusCode(Task<GoogleSignInAccount> task) {
        return task.isSuccessful() ? 0 : task.getException() instanceof ApiException
                ? ((ApiException) task.getException()).getStatusCode() : -1;
    }

    private static void signedIn(Task<GoogleSignInAccount> task, SDKConstants.SdkCallback callback) {
        int code = statusCode(task);
        if (task.isSuccessful()) {
            callback.onSuccess(task.getResult());
        } else if (code == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            callback.onCancel();
        } else {
            callback.onError(new SdkError(code, String.valueOf(task.getException().getMessage())));
        }
    }

    /**
     * Reports the account last signed in with, or signs in again when there is none.
     */
    public void autoLogin(Context context, SDKConstants.SdkCallback callback) {
        // The cached account is reported without asking Google again; only when none is cached
        // does it fall back to the full login.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            callback.onSuccess(account);
        } else {
            login(context, callback);
        }
    }

    public void pay(final Activity activity, String money, String moneyType, String gameName, String serverId,
                    String serverName, String roleId, String roleName, String roleLevel, String goodsId,
                    String goodsName, String goodsDesc, final String thirdGoodsId, String thirdGoodsName,
                    String cpTradeSn, String extData, boolean isGameCurrency,
                    final UnlockInterface.Callback<String> callback) {
        // Used for the requests, the preferences and the billing helper; the activity itself is
        // needed only to launch the purchase UI.
        final Context context = activity.getApplicationContext();
        PayData payData = new PayData();
        // The order is tied to the current session token.
        payData.userId = SdkSession.getInstance().getToken();
        payData.money = money;
        payData.moneyType = moneyType;
        payData.gameName = gameName;
        payData.serverId = serverId;
        payData.serverName = serverName;
        payData.roleId = roleId;
        payData.roleName = roleName;
        payData.roleLevel = roleLevel;
        payData.goodsId = goodsId;
        payData.goodsName = goodsName;
        payData.goodsDesc = goodsDesc;
        payData.thirdGoodsId = thirdGoodsId;
        payData.thirdGoodsName = thirdGoodsName;
        payData.cpTradeSn = cpTradeSn;
        payData.extData = extData;
        payData.isGameCurrency = isGameCurrency;
        // One helper per payment, created before the order so that a refused order can dispose of
        // it too.
        final IabHelper helper = new IabHelper(context);
        post(new PayOrderRequest(context, payData), helper, callback, new Next() {
            @Override
            public void run(TradeReply reply) {
                final String tradeSn = reply.getTradeSn();
                // Saved under one key per Play product id, so a later order for the same product
                // overwrites the earlier trade number.
                SharedPrefs.putString(context, ConfigKeys.TRADE_SN_KEY_PREFIX + thirdGoodsId, tradeSn);
                // Billing is set up only after the server has accepted the order.
                helper.startSetup(new IabHelper.SetupListener() {
                    @Override
                    public void onSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            fail(helper, result.getResponse(), result.getMessage(), callback);
                            return;
                        }
                        // Set only after a successful setup, so onActivityResult forwards Play
                        // results only for a purchase that was actually launched.
                        purchaseHelper = helper;
                        // The server's trade number goes into the purchase flow along with the
                        // product id.
                        helper.launchPurchaseFlow(activity, thirdGoodsId, RC_PURCHASE, new IabHelper.PurchaseListener() {
                            @Override
                            public void onPurchaseFinished(IabResult result, Purchase purchase) {
                                // Cleared before the result is handled, so the finished purchase
                                // receives no further activity results.
                                purchaseHelper = null;
                                // A user cancel is checked before the generic failure, so it
                                // reaches the game as onCancel rather than onFail.
                                if (result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED) {
                                    helper.dispose();
                                    callback.onCancel();
                                } else if (!result.isSuccess()) {
                                    fail(helper, result.getResponse(), result.getMessage(), callback);
                                } else {
                                    // A paid purchase is not consumed until the server accepts it.
                                    verify(context, helper, tradeSn, purchase, callback);
                                }
                            }
                        }, tradeSn);
                    }
                });
            }
        });
    }

    /**
     * The server checks the purchase against the order; only then is it consumed and the game told.
     */
    private void verify(Context context, final IabHelper helper, final String tradeSn, final Purchase purchase,
                        final UnlockInterface.Callback<String> callback) {
        // Sends the trade number with the Play sku, order id and purchase token; a refusal goes to
        // fail and leaves the purchase unconsumed.
        post(new PayCallbackRequest(context, tradeSn, purchase.getSku(), purchase.getOrderId(), purchase.getToken()),
                helper, callback, new Next() {
                    @Override
                    public void run(TradeReply reply) {
                        // Runs only after the server has accepted the purchase.
                        helper.consumeAsync(purchase, new IabHelper.ConsumeListener() {
                            @Override
                            public void onConsumeFinished(Purchase purchase, IabResult result) {
                                // the order is paid on the server, whether or not the consume went through
                                AppLog.d(TAG, "consume " + tradeSn + ": " + result.getMessage());
                                helper.dispose();
                                callback.onSuccess(tradeSn);
                            }
                        });
                    }
                });
    }

    /**
     * Shared by every failure path: frees the billing helper, then passes the code and message to
     * the game's onFail.
     */
    private static void fail(IabHelper helper, int code, String msg, UnlockInterface.Callback<String> callback) {
        helper.dispose();
        callback.onFail(code, msg);
    }

    /**
     * Sends the request off the main thread and hands a success to next; a refusal, or no reply
     * (NULL_ERR), goes to the game's onFail.
     */
    private static void post(final Request request, final IabHelper helper,
                             final UnlockInterface.Callback<String> callback, final Next next) {
        // The request runs in doWork and its reply text becomes a TradeReply; onResult then
        // chooses between the next step and fail.
        new AsyncExecutor<TradeReply>().execute(new AsyncWork() {
            @Override
            public Object doWork() {
                return new TradeReply(JsonUtil.execute(request));
            }
        }, new AsyncCallback<TradeReply>() {
            @Override
            public void onResult(TradeReply reply) {
                if (reply.isSuccess()) {
                    next.run(reply);
                } else {
                    // The server's error state becomes the code the game receives.
                    fail(helper, reply.getError().getState(), reply.getError().getMsg(), callback);
                }
            }

            // A cancelled task reports nothing to the game.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * One step of the payment chain, run with a reply the server accepted.
     */
    private interface Next {
        void run(TradeReply reply);
    }

    /**
     * An order reply: {"trade_sn": "..."}.
     */
    private static class TradeReply extends ServerResponse {
        TradeReply(String json) {
            super(json);
        }

        String getTradeSn() {
            // The order number that ties the Play purchase to the server order.
            return data.optString("trade_sn");
        }
    }
}
