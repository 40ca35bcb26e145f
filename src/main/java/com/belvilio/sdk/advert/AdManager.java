package com.belvilio.sdk.advert;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.async.AsyncCallback;
import com.belvilio.sdk.async.AsyncExecutor;
import com.belvilio.sdk.async.AsyncWork;
import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.session.LogReporter;
import com.belvilio.sdk.util.JsonUtil;

/**
 * Rewarded ads: the ad unit comes from the back end's ad channel, the ad from the ad network.
 * Each shown, clicked and rewarded ad is reported with LogReporter.reportAds.
 */
public class AdManager {

    // The report's action: 1 shown, 2 clicked, 3 rewarded.
    private static final int ACTION_SHOWN = 1;
    private static final int ACTION_CLICKED = 2;
    private static final int ACTION_REWARDED = 3;

    private static Context context;
    private static UnlockInterface.AdsListener listener;
    private static String channel = "";
    private static String advertId = "";
    private static RewardedAd rewardedAd;
    private static boolean loading;

    /**
     * Whether an ad is ready to show now. When none is, one is loaded and the listener hears
     * onAdReady or onAdFailed.
     */
    public static boolean isReady(Activity activity, UnlockInterface.AdsListener adsListener) {
        context = activity.getApplicationContext();
        listener = adsListener;
        if (rewardedAd != null) {
            return true;
        }
        if (!loading) {
            loading = true;
            load(activity);
        }
        return false;
    }

    private static void load(final Activity activity) {
        final Request request = new Request(activity, ApiUrls.advertChannelUrl);
        new AsyncExecutor<String>().execute(new AsyncWork() {
            @Override
            public Object doWork() {
                return JsonUtil.execute(request);
            }
        }, new AsyncCallback<String>() {
            @Override
            public void onResult(String respStr) {
                ChannelResponse response = new ChannelResponse(respStr);
                if (!response.isSuccess()) {
                    loading = false;
                    SdkError err = response.getError();
                    listener.onAdFailed(err.getState(), err.getMsg());
                    return;
                }
                channel = response.get("channel");
                advertId = response.get("advert_id");
                RewardedAd.load(activity, advertId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        loading = false;
                        rewardedAd = ad;
                        listener.onAdReady();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loading = false;
                        listener.onAdFailed(error.getCode(), error.getMessage());
                    }
                });
            }

            @Override
            public void onCancel() {
                loading = false;
            }
        });
    }

    /**
     * Shows the ready ad; false when none is ready.
     */
    public static boolean show(Activity activity) {
        if (rewardedAd == null) {
            return false;
        }
        final String matchInfo = rewardedAd.getResponseInfo().getResponseId();
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LogReporter.reportAds(context, channel, advertId, matchInfo, ACTION_SHOWN);
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                LogReporter.reportAds(context, channel, advertId, matchInfo, ACTION_CLICKED);
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }
        });
        RewardedAd ad = rewardedAd;
        // An ad is shown once; the next isReady loads another.
        rewardedAd = null;
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem item) {
                LogReporter.reportAds(context, channel, advertId, matchInfo, ACTION_REWARDED);
                listener.onRewarded(item.getType(), item.getAmount());
            }
        });
        return true;
    }

    // A rewarded ad has nothing to resume or pause; the host's lifecycle calls are kept for it.
    public static void onResume() {
    }

    public static void onPause() {
    }

    /**
     * Drops the loaded ad with the activity.
     */
    public static void onDestroy() {
        rewardedAd = null;
    }

    /** The ad channel's reply: data {"channel", "advert_id"}. */
    private static class ChannelResponse extends ServerResponse {
        ChannelResponse(String json) {
            super(json);
        }

        String get(String key) {
            return data.optString(key, "");
        }
    }
}
