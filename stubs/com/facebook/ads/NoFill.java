// Part of the Facebook Audience Network stand-in (not served): answers every ad load with "no fill" on the main
// looper, as the real SDK reports load results there, so each caller takes its no-ad path.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    private NoFill() {
    }

    static void answer(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }
}
