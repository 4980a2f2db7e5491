// Stand-in for Google Mobile Ads' InitializationStatus (not served): the result of MobileAds.initialize; the
// stand-in has no mediation adapters, so its map is empty.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
