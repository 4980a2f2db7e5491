/*
 * Holds at most one Google Mobile Ads app open ad, loading it on request and showing it once.
 * loadAd starts a single portrait request guarded by isLoadingAd and stores the result in
 * appOpenAd. showAdIfAvailable attaches a full-screen callback, marks isShowingAd and shows the
 * ad, and that callback clears both fields on dismissal or show failure. Nothing here reloads
 * after a show, so the caller must call loadAd again before the next showAdIfAvailable can display
 * anything.
 */
package com.dorbevik.adfacebookgoogle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selvenor.utils.LogPrint;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class GoogleAppOpenAdManager {

    private static final String LOG_TAG = "GoogleAppOpenAdManager";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    private long loadTime = 0;

    /**
     * True while a loaded ad is held; it turns false once that ad is dismissed or fails to show.
     */
    public boolean getAdLoaded(){
    return appOpenAd != null;
}

    public void loadAd(Context context) {
        // Returns early while isLoadingAd is set, so overlapping calls do not start a second
        // request. The load callbacks clear it.
        if (isLoadingAd ) {
            return;
        }
        isLoadingAd = true;
        // Only an in-flight request blocks a new one; a held ad does not, and a successful result
        // replaces appOpenAd.
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
                LogPrint.logD(LOG_TAG,"--------onAdLoaded.");
                Log.e(LOG_TAG,"--------onAdLoaded.");
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Only the busy flag is cleared on failure; unlike the interstitial managers,
                // there is no retry here.
                isLoadingAd = false;
                LogPrint.logD(LOG_TAG,"------onAdFailedToLoad: " + loadAdError.getMessage());
                Log.e(LOG_TAG,"--------onAdFailedToLoad." + loadAdError.getMessage());
            }
        });
    }


    public void showAdIfAvailable(@NonNull final Activity activity, AdShowCompleteListener adShowCompleteListener) {
        // Both a show in progress and a missing ad end in an immediate close callback, so the
        // caller is not left waiting.
        if (isShowingAd || appOpenAd == null) {
            if (adShowCompleteListener != null){
                adShowCompleteListener.onRewardedInterstitialAdClosed();
            }
            LogPrint.logD(LOG_TAG,"The app open ad is already showing.");
            return;
        }
        LogPrint.logD(LOG_TAG,"Will show ad.");

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing appOpenAd makes each ad single-use and keeps getAdLoaded false
                        // until the next loadAd succeeds.
                        appOpenAd = null;
                        isShowingAd = false;
                        LogPrint.logD(LOG_TAG,"-------onAdDismissedFullScreenContent.");
                        if (adShowCompleteListener != null){
                            adShowCompleteListener.onRewardedInterstitialAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;
                        LogPrint.logD(LOG_TAG,
                                "--------onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        if (adShowCompleteListener != null){
                            adShowCompleteListener.onRewardedInterstitialAdClosed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        LogPrint.logD(LOG_TAG,"--------onAdShowedFullScreenContent.");
                        if (adShowCompleteListener != null){
                            // The displayed event is reported to the caller as completion, not as
                            // an impression.
                            adShowCompleteListener.onRewardedInterstitialAdCompleted();
                        }
                    }
                });
        // Set before show() so that a second call arriving during display returns early with a
        // close.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

}
