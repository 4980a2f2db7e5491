/*
 * Completion callback that GoogleAdHelper fires when an app-open ad show ends.
 */
package com.dorbevik.googlead;

public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}
