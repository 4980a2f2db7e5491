/*
 * Declares close, completion and impression callbacks; the flag marks rewarded interstitial ads.
 */
package com.dorbevik.adfacebookgoogle;

import com.facebook.ads.Ad;

public interface FaceBookAdListener {

    void onRewardedInterstitialClosed();

    void onRewardedInterstitialCompleted();

    void onLoggingImpressionAd(Ad ad,boolean isRewardedInterstitialAd);

}
