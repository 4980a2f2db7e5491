/*
 * Loads and shows one Facebook Audience Network interstitial at a time and relays its events to an
 * AdShowCompleteListener. loadInterstitialAd destroys any previous ad, builds a new one wired to
 * the shared interstitialAdExtendedListener and starts an asynchronous load. That listener sets
 * the loaded flag, retries failed loads, and after a dismissal destroys the ad and requests the
 * next one. showInterstitialAd stores the caller's listener, which later SDK callbacks read, so a
 * show call must come before the events it should receive.
 */
package com.dorbevik.adfacebookgoogle;

import android.content.Context;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

import java.util.EnumSet;

public class FBInterstitialAdManager {
    public String TAG = "FBInterstitialAdManager";
    public InterstitialAd interstitialAd;
    private Context mContext;
    /**
     * Counts load failures; it is only ever incremented, so at most six retries happen over the
     * manager's lifetime.
     */
    private int index = 0;
    private AdShowCompleteListener mShowAdCompleteListener;

    public boolean getAdLoaded() {
        return Adloaded;
    }

    /**
     * Cleared at the start of each load and set only when onAdLoaded fires for the current ad
     * object.
     */
    private boolean Adloaded;

    public void loadInterstitialAd(Context context){
        Adloaded = false;
        mContext = context;
        // A null context falls back to the application context, which is also kept for reloads
        // started from the listener.
        if (mContext == null){
            mContext = BaseApplication.getContext();
        }
        // Once replaced, any late callback from the old instance fails the listener's ad ==
        // interstitialAd checks, so only the new ad's events set the flag or trigger retries.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(mContext, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdExtendedListener).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
        LogPrint.logD(TAG,"Ad loaded......");
        interstitialAd.loadAd(loadAdConfig);
    }

    public void showInterstitialAd(AdShowCompleteListener adShowCompleteListener){
        mShowAdCompleteListener = adShowCompleteListener;
        // Readiness is checked on the SDK object itself rather than on Adloaded; when not ready,
        // the listener gets an immediate close so the caller's flow continues, and no load is
        // started here.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
            interstitialAd.show();
        }else {
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onRewardedInterstitialAdClosed();
            }
        }
    }


    public InterstitialAdExtendedListener interstitialAdExtendedListener = new InterstitialAdExtendedListener(){

        @Override
        public void onAdLoaded(Ad ad) {
            if (ad == interstitialAd){
                Adloaded = true;
                LogPrint.logD(TAG, "Ad loaded. Click show to present!");
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            LogPrint.logD(TAG, "onAdClicked");
        }


        @Override
        public void onInterstitialDisplayed(Ad ad) {
            LogPrint.logD(TAG, "Interstitial Displayed");
        }

        @Override
        public void onInterstitialActivityDestroyed() {

        }


        @Override
        public void onLoggingImpression(Ad ad) {
            LogPrint.logD(TAG,"onLoggingImpression");
            // Passes false to mark a plain interstitial, where the rewarded manager passes true.
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onLoggingImpressionAd(ad,false);
            }
        }

        @Override
        public void onRewardedAdServerSucceeded() {

        }

        @Override
        public void onRewardedAdServerFailed() {

        }


        @Override
        public void onRewardedAdCompleted() {
            LogPrint.logD(TAG,"onRewardedAdCompleted");
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onRewardedInterstitialAdCompleted();
            }
        }


        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (mShowAdCompleteListener != null){
                mShowAdCompleteListener.onRewardedInterstitialAdClosed();
            }
            LogPrint.logD(TAG, "Interstitial Dismissed");
            // The dismissed ad is destroyed and a new request starts at once with the stored
            // context, so each dismissal is followed by a reload.
            interstitialAd.destroy();
            interstitialAd = null;
            loadInterstitialAd(mContext);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (ad == interstitialAd) {
                LogPrint.logD(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // retry loading a limited number of times
                if (index<6){
                    // With index starting at 0, failures seen at index 0 through 5 retry, six
                    // retries in total; from the seventh failure on, index only grows.
                    loadInterstitialAd(mContext);
                }
                    index++;
            }
        }

    };
}
