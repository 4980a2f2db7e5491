// Stand-in for Facebook Audience Network's NativeAdViewAttributes (not served): the colours of a rendered native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAdViewAttributes {

    /**
     * Only the background colour is read back, by this stub's render; unlike Audience Network, the
     * other colours have no effect.
     */
    private int backgroundColor;
    private int titleTextColor;
    private int descriptionTextColor;
    private int buttonBorderColor;
    private int buttonTextColor;
    private int buttonColor;

    public NativeAdViewAttributes(Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        this.descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        this.buttonBorderColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        this.buttonTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        this.buttonColor = color;
        return this;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }
}
