/*
 * Connects a layout whose only bound view is its root. mapBindings fills a one-slot array with no
 * id map, and slot 0 becomes frameLayout. The constructor then clears that view's tag, registers
 * the root and requests a first rebind. mDirtyFlags, under the instance lock, tracks pending
 * rebinds between invalidateAll and executeBindings.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.question.TestViewModel;

public class ActivityTestAllBindingImpl extends ActivityTestAllBinding {

    public long mDirtyFlags = -1L;

    public ActivityTestAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 with a null id map collects only the root, so frameLayout is the root view
        // itself; a root that is not a FrameLayout fails the cast.
        super(bindingComponent, root, 0
            , (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // frameLayout is the root here, so this clears the root's plain tag before setRootTag.
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only for id 1; any other id leaves this binding unchanged.
            if (1 == variableId) {
                setViewModel((TestViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TestViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
