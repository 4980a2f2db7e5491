/*
 * Loads and shows a Google Mobile Ads interstitial, keeping at most one ad and one request at a
 * time. loadGoogleInterstitialAd returns at once while onAdLoaded is true or an ad is held;
 * otherwise it sets the flag and requests, and the load callbacks store the ad or retry after a
 * failure. showInterstitial installs a full-screen callback that forwards close and impression
 * events to the caller's listener. When the show ends, the callback drops the shown ad and
 * requests a new one with the stored context.
 */
package com.dorbevik.adfacebookgoogle;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GoogleInterstitialAd {
    public String TAG = "GoogleInterstitialAd";
    public InterstitialAd interstitialAd;
    private int index = 0;
    private Context mContext;
    private AdShowCompleteListener mAdShowCompleteListener;

    /**
     * Reports whether an ad object is held; it is nulled when a show ends, so this stays false
     * until a reload succeeds.
     */
    public boolean getAdLoaded() {
        if (interstitialAd != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True while a request is in flight: set when one starts and cleared by both load callbacks,
     * so overlapping calls return early.
     */
    private boolean onAdLoaded = false;
    public void loadGoogleInterstitialAd(Context context) {
        if (onAdLoaded) {
            return;
        }
        mContext = context;
        if (mContext == null) {
            mContext =  BaseApplication.getContext();
        }
        // An ad already held is kept and no new request is made, so the flag is set only here.
        if (interstitialAd == null) {
            onAdLoaded = true;
            LogPrint.logD(TAG, "---onAdLoaded.........");
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mContext,"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The parameter shadows the field, so the outer instance is named
                            // explicitly to store the ad.
                            GoogleInterstitialAd.this.interstitialAd = interstitialAd;
                            LogPrint.logD(TAG, "----onAdLoaded");
                            onAdLoaded = false;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            LogPrint.logD(TAG, "-----loadAdError==" + loadAdError.getMessage());
                            // This is the outer field, since this callback has no parameter of
                            // that name.
                            interstitialAd = null;
                            // Cleared before the retry, which would otherwise return at once.
                            onAdLoaded = false;
                            // retry loading a limited number of times
                            if (index < 6) {
                                // With index starting at 0, failures at index 0 through 5 retry,
                                // six retries in total; index is shared with every later load.
                                loadGoogleInterstitialAd(mContext);
                            }
                            index++;
                        }
                    });

        }

    }

    public void showInterstitial(Activity activity, AdShowCompleteListener adShowCompleteListener) {
        mAdShowCompleteListener = adShowCompleteListener;
        if (interstitialAd != null) {
            // A new callback is attached per show, and it reads the listener field, so events go
            // to the listener from the latest showInterstitial call.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (mAdShowCompleteListener != null){
                        mAdShowCompleteListener.onRewardedInterstitialAdClosed();
                    }
                    // Called when fullscreen content is dismissed.
                    interstitialAd = null;
                    // Nulling the field first matters, because loadGoogleInterstitialAd makes no
                    // request while an ad is held.
                    loadGoogleInterstitialAd(mContext);
                    LogPrint.logD(TAG, "The ad was dismissed.");
                    onAdLoaded = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null;
                    loadGoogleInterstitialAd(mContext);
                    LogPrint.logD(TAG, "The ad failed to show.");
                    onAdLoaded = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    LogPrint.logD(TAG, "The ad was shown.");
                    if (mAdShowCompleteListener != null){
                        // A null ad is passed here, so listeners must handle null, unlike the
                        // values passed by the Facebook managers.
                        mAdShowCompleteListener.onLoggingImpressionAd(null,true);
                    }
                    onAdLoaded = false;
                }
            });
            interstitialAd.show(activity);
        }
    }

}
