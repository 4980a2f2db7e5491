package com.dorbevik.googlead;

/**
 * Called only after the rewarded ad is dismissed with its reward earned, never when it is
 * skipped or fails to show.
 */
public interface OnShowRewardAdCompleteListener {
    void onShowAdComplete();
}
