/*
 * Ad managers call back here on close, completion or impression; close also means nothing could be
 * shown.
 */
package com.dorbevik.adfacebookgoogle;

import com.facebook.ads.Ad;

public interface AdShowCompleteListener {

    void onRewardedInterstitialAdClosed();
    void onRewardedInterstitialAdCompleted();
    void onLoggingImpressionAd(Ad ad,boolean isRewardedInterstitialAd);

}
