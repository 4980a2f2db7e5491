/*
 * Declares the typed view fields of the publicize play layout and the abstract setViewModel hook
 * for a PlayReadyViewModel. A subclass fills the final fields once, through the constructor,
 * passing the views in a fixed positional order.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvenor.widget.BannerVideoView;
import com.dorbevik.googlesub.PlayReadyViewModel;

public abstract class ActivityPublicizePlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final BannerVideoView videoView;
    @NonNull
    public final RelativeLayout controlsLayout;
    @NonNull
    public final TextView skipText;
    /**
     * Twelve view arguments arrive by position and ten become fields. There are four ImageView,
     * four RelativeLayout and three TextView parameters, so a swapped pair of the same type still
     * compiles but binds the wrong view.
     */
    public ActivityPublicizePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backgroundImage, TextView titleText, TextView subtitleText,
        RelativeLayout payLayout, RelativeLayout contentLayout, ImageView iconImage,
        ImageView playIcon, ImageView closeIcon, BannerVideoView videoView, RelativeLayout frameContainerOne,
        RelativeLayout controlsLayout, TextView skipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.playIcon = playIcon;
        this.closeIcon = closeIcon;
        this.videoView = videoView;
        this.controlsLayout = controlsLayout;
        this.skipText = skipText;
    }
    public abstract void setViewModel(@Nullable PlayReadyViewModel ViewModel);
}
