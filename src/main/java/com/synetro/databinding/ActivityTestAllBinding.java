/*
 * Exposes the single FrameLayout of the test layout as frameLayout and declares setViewModel for a
 * TestViewModel. The view lookup and setViewModel are left to a subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.question.TestViewModel;

public abstract class ActivityTestAllBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    public ActivityTestAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
    public abstract void setViewModel(@Nullable TestViewModel ViewModel);
}
