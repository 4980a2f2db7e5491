// Stand-in for Facebook Audience Network's NativeBannerAd (not served): a native banner ad that never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
