/*
 * Holds a layout whose root view is a FrameLayout, exposed as frameLayout. setViewModel is
 * declared so that a PalmViewModel can be handed to the binding.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.palm.PalmViewModel;

public abstract class FragmentPalmBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public FragmentPalmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout= frameLayout;
    }
    /**
     * The subclass's setVariable forwards variable id 1 here.
     */
    public abstract void setViewModel(@Nullable PalmViewModel viewModel);

}
