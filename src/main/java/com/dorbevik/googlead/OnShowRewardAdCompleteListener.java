package com.dorbevik.googlead;

/**
 * Called only after the rewarded ad is dismissed, never when it fails to show.
 */
public interface OnShowRewardAdCompleteListener {
    void onShowAdComplete();
}
