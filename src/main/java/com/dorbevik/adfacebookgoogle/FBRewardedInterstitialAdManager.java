/*
 * Manages one Facebook rewarded interstitial with server-side reward callbacks, in the same shape
 * as the plain interstitial manager. loadAd destroys any previous ad, creates a new one wired to
 * the shared interstitialAdListener and starts loading. The listener marks the current ad loaded,
 * retries failures up to six times, and reloads after a close. showRewardedInterstitialAd records
 * the caller's listener, which then receives completion, close and impression events, the
 * impression carrying the rewarded flag set to true.
 */
package com.dorbevik.adfacebookgoogle;

import android.content.Context;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.S2SRewardedInterstitialAdListener;

public class FBRewardedInterstitialAdManager {
    private static final String TAG = "FBRewardedInterstitialAdManager";
    /**
     * Public and writable, but this class resets it at each load and sets it only when the current
     * ad finishes loading.
     */
    public boolean Adloaded = false;
    public RewardedInterstitialAd rewardedInterstitialAd;
    private AdShowCompleteListener mShowAdCompleteListener;
    private Context mContext;
    /**
     * Failure counter shared by every load through this manager; nothing here resets it.
     */
    private int index = 0;

    public boolean getAdLoaded() {
        return Adloaded;
    }

    public void loadAd(Context context) {
        Adloaded = false;
        mContext = context;
        if (mContext == null) {
            mContext = BaseApplication.getContext();
        }
        LogPrint.logD(TAG,"---==loadAd");
        // After the swap, late callbacks from the old ad fail the ad == rewardedInterstitialAd
        // checks and are ignored.
        if (rewardedInterstitialAd!=null){
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }
        LogPrint.logD(TAG,"---==loadAd");
        rewardedInterstitialAd = new RewardedInterstitialAd(mContext
                , "YOUR_FB_REWARDED_INTERSTITIAL_PLACEMENT_ID");
        RewardedInterstitialAd.RewardedInterstitialLoadAdConfig config =  rewardedInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener).withFailOnCacheFailureEnabled(true).build();
        rewardedInterstitialAd.loadAd(config);
    }

    public void showRewardedInterstitialAd(AdShowCompleteListener adShowCompleteListener){
        mShowAdCompleteListener = adShowCompleteListener;
        // Readiness comes from the SDK object, not Adloaded; if no ad can be shown, the caller
        // immediately receives a close and no reload is started.
        if (rewardedInterstitialAd != null && rewardedInterstitialAd.isAdLoaded() && !rewardedInterstitialAd.isAdInvalidated()){
            rewardedInterstitialAd.show();
        }
        else {
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onRewardedInterstitialAdClosed();
            }
        }
    }

    public S2SRewardedInterstitialAdListener interstitialAdListener = new S2SRewardedInterstitialAdListener(){
        @Override
        public void onRewardedInterstitialCompleted() {
            LogPrint.logD(TAG, "----==Rewarded Interstitial View Complete");
            // Completion and close are reported as separate listener events, so a caller can tell
            // a finished view from a plain close.
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onRewardedInterstitialAdCompleted();
            }
        }

        @Override
        public void onRewardedInterstitialClosed() {
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onRewardedInterstitialAdClosed();
            }
            LogPrint.logD(TAG, "Rewarded Interstitial Closed");
            // The closed ad is not destroyed in this callback; loadAd destroys it before creating
            // the replacement.
            loadAd(mContext);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (ad == rewardedInterstitialAd){
                Adloaded = true;
                LogPrint.logD(TAG, "---==Ad loaded. Click show to present!");
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            LogPrint.logD(TAG, "----==Rewarded Interstitial Clicked");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (ad == rewardedInterstitialAd) {
                // retry loading a limited number of times
                if (index<6){
                    // Starting from 0, failures at index 0 through 5 each retry, giving six
                    // retries; later failures only increment index.
                    loadAd(mContext);
                }
                index++;
                LogPrint.logD(TAG, "----==Rewarded interstitial ad failed to load: " + adError.getErrorMessage());
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            if (mShowAdCompleteListener != null){
                // True marks the impression as coming from a rewarded interstitial.
                mShowAdCompleteListener.onLoggingImpressionAd(ad,true);
            }
            LogPrint.logD(TAG, "---==Rewarded Interstitial Impression");
        }

        @Override
        public void onRewardServerSuccess() {
            // Server-side reward results are only logged; the caller's listener is not told about
            // them.
            LogPrint.logD(TAG, "---==Reward Video Server Succeeded");
        }

        @Override
        public void onRewardServerFailed() {
            LogPrint.logD(TAG, "---==Reward Video Server Failed");
        }

    };
}
