// Stand-in for Google Mobile Ads' NativeAd (not served): the native-ad type; the stand-in never delivers one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
