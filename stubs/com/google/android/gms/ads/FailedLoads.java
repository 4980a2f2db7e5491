// Part of the Google Mobile Ads stand-in (AdMob is not served): answers every ad load with "no fill" on the main
// looper, as the real SDK calls load callbacks there, so each caller takes its no-ad path.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class FailedLoads {

    private FailedLoads() {
    }

    public static void answer(final AdLoadCallback<?> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
