package com.dorbevik.adfacebookgoogle;

import android.content.Context;

import com.selvenor.utils.LogPrint;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Initializes the Audience Network SDK once, before the first Facebook ad is requested.
 */
public class FBAudienceNetworkInitializeHelper {
    public static String TAG = "FBAudienceNetworkInitializeHelper";

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            LogPrint.logD(TAG, "------initialize Audience Network");
            AudienceNetworkAds.initialize(context);
        }
    }
}
