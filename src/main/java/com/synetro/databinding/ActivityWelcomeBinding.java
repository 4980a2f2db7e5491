/*
 * Exposes the welcome layout's video container and WelcomeVideoView as final fields and declares
 * setViewModel for a WelcomeViewModel, which a subclass implements.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvenor.widget.MRelativeLayout;
import com.selvenor.widget.WelcomeVideoView;
import com.dorbevik.welcome.WelcomeViewModel;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final MRelativeLayout videoLayout;
    @NonNull
    public final WelcomeVideoView welcomeVideo;
    /**
     * videoLayout comes first and welcomeVideo second, and the subclass must pass them in that
     * order.
     */
    public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MRelativeLayout videoLayout, WelcomeVideoView welcomeVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoLayout = videoLayout;
        this.welcomeVideo = welcomeVideo;
    }
    public abstract void setViewModel(@Nullable WelcomeViewModel ViewModel);
}
