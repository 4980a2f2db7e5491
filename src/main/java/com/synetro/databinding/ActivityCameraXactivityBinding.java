package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.viewmodel.CameraXViewModel;
import com.selvenor.widget.MSurfaceView;

/**
 * Camera screen: the preview surface (c), the face overlay holder (i), the palm outline (g), the
 * flash icon and choice (f, h), the switch, shutter and gallery buttons (d, k, j) and the upload
 * overlay with its GIF (m, l).
 */
public abstract class ActivityCameraXactivityBinding extends ViewDataBinding {
    @NonNull
    public final MSurfaceView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView f;
    @NonNull
    public final ImageView g;
    @NonNull
    public final RadioGroup h;
    @NonNull
    public final FrameLayout i;
    @NonNull
    public final ImageView j;
    @NonNull
    public final ImageView k;
    @NonNull
    public final ImageView l;
    @NonNull
    public final RelativeLayout m;

    public ActivityCameraXactivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MSurfaceView c
        , ImageView d
        , ImageView f
        , ImageView g
        , RadioGroup h
        , FrameLayout i
        , ImageView j
        , ImageView k
        , ImageView l
        , RelativeLayout m
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }
    public abstract void setViewModel(@Nullable CameraXViewModel viewModel);

}
