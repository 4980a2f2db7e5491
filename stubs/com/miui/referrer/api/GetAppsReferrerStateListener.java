// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer:homereferrer, not served), which the
// AppsFlyer SDK looks for at start: the connection listener.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
