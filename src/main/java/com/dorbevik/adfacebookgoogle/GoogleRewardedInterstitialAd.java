/*
 * Holds one Google Mobile Ads rewarded interstitial at a time: loadRewardedInterstitialAd requests
 * an ad and stores it in rewardedInterstitialAd when the asynchronous load callback fires, and
 * showRewardedVideo displays the stored ad and forwards its show, reward and dismiss events to an
 * AdShowCompleteListener. The stored ad reference is the shared state: non-null means ready, and
 * it is cleared after a failed load, a failed show or a dismissal, so a dismissed ad is never
 * shown again. A caller must load, then wait for the load callback, before a show call does
 * anything.
 */
package com.dorbevik.adfacebookgoogle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class GoogleRewardedInterstitialAd {

    public String TAG = "GoogleRewardedInterstitialAd";
    public com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Replaced on every showRewardedVideo call and read by the callbacks only when an event fires,
     * so a later show call redirects the events of an ad already on screen.
     */
    private AdShowCompleteListener mAdShowCompleteListener;

    /**
     * Kept so that the failed-show callback can request a new ad with the same context as the last
     * load.
     */
    private Context mContext;

    /**
     * True only after onAdLoaded has stored an ad and until a dismissal or failure clears it.
     */
    public boolean getAdLoaded() {
        return rewardedInterstitialAd != null;
    }

    /**
     * 加载广告，context 为空时使用应用 context
     */
    public void loadRewardedInterstitialAd(Context context) {
        mContext = context;
        if (mContext == null)
            mContext = BaseApplication.getContext();
        // Only onAdLoaded sets the field, so a second call made while a request is still pending
        // starts another request.
        if (rewardedInterstitialAd == null) {
            com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd.load(mContext, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedInterstitialAd) {
                            LogPrint.logD(TAG, "-----onAdLoaded");
                            // The outer instance is named because the callback parameter has the
                            // same name as the field.
                            GoogleRewardedInterstitialAd.this.rewardedInterstitialAd = rewardedInterstitialAd;
                            Log.e(TAG, "--------RewardedInterstitialAdonAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            LogPrint.logD(TAG, "-----onAdFailedToLoad: " + loadAdError.getMessage());
                            Log.e(TAG, "--------RewardedInterstitialonAdFailedToLoad." + loadAdError.getMessage());
                            // No parameter shadows the field in this method, so this clears the
                            // outer stored ad.
                            rewardedInterstitialAd = null;
                        }
                    });
        }
    }

    public void showRewardedVideo(Activity activity, AdShowCompleteListener adShowCompleteListener) {
        // The listener is stored before the readiness check, so with no ad ready it still replaces
        // the previous listener and is never called back.
        mAdShowCompleteListener = adShowCompleteListener;

        if (rewardedInterstitialAd == null) {
            return;
        }
        // Installed before show so the show, failure and dismiss events of this showing reach it.
        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LogPrint.logD(TAG, "----onAdShowedFullScreenContent.");
                if (mAdShowCompleteListener != null)
                    mAdShowCompleteListener.onLoggingImpressionAd(null, true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                LogPrint.logD(TAG, "----onAdFailedToShowFullScreenContent.");
                // A failed show clears the ad and starts a new load, and the listener is not told.
                rewardedInterstitialAd = null;
                loadRewardedInterstitialAd(mContext);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LogPrint.logD(TAG, "----onAdDismissedFullScreenContent.");
                // A dismissal clears the ad but does not reload it, so the caller has to load
                // again before the next show.
                rewardedInterstitialAd = null;
                if (mAdShowCompleteListener != null)
                    mAdShowCompleteListener.onRewardedInterstitialAdClosed();
            }
        });
        // The reward callback is separate from dismissal, so one showing can report both completed
        // and then closed.
        rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                LogPrint.logD(TAG, "----The user earned the reward.");
                if (mAdShowCompleteListener != null)
                    mAdShowCompleteListener.onRewardedInterstitialAdCompleted();
            }
        });
    }

}
