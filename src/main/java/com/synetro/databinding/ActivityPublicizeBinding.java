/*
 * Holds typed references to the publicize screen's title text, left and right images, a banner
 * video view and a second frame container, supplied by position from a subclass. Implementing
 * setViewModel is left to that subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvenor.widget.BannerVideoView;
import com.dorbevik.welcome.WelcomeViewModel;

public abstract class ActivityPublicizeBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final BannerVideoView bannerVideo;

    @NonNull
    public final FrameLayout frameContainerTwo;

    /**
     * imageLeft and imageRight share a type, so swapping them still compiles but binds the wrong
     * images. frameContainerOne is a RelativeLayout while frameContainerTwo is a FrameLayout.
     */
    public ActivityPublicizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView imageLeft, ImageView imageRight,
            BannerVideoView bannerVideo, RelativeLayout frameContainerOne,
            FrameLayout frameContainerTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.bannerVideo = bannerVideo;
        this.frameContainerTwo = frameContainerTwo;
    }

    public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);
}
