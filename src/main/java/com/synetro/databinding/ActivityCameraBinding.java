/*
 * Holds no view fields; subclasses only pass the root up and implement setViewModel for the camera
 * view model.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.viewmodel.CameraXViewModel;

/**
 * Camera layout with no identified views; only the FrameLayout root.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {

    /**
     * Takes no views beyond the root, so the implementation passes nothing after the local field
     * count.
     */
    public ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable CameraXViewModel viewModel);

}
