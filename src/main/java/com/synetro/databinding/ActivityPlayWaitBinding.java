/*
 * Holds a typed reference to the single frame container of the play-wait screen, supplied by a
 * subclass. Implementing setViewModel is left to that subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.palm.PalmDetailViewModel;

public abstract class ActivityPlayWaitBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Takes only one view after the three base arguments.
     */
    public ActivityPlayWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

    public abstract void setViewModel(@Nullable PalmDetailViewModel viewModel);
}
