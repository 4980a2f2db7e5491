// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served): events of a shown full-screen ad. The
// stand-in never has an ad to show, so it never calls these.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
