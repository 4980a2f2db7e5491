/*
 * Connects a FrameLayout-rooted layout to the data binding runtime. The public constructor gathers
 * only the root, and the private one passes it to the base, tags it and calls invalidateAll.
 * dirtyFlags, guarded by the instance lock, tracks a pending rebind that executeBindings clears.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.palm.PalmViewModel;

public class FragmentPalmBindingImpl extends FragmentPalmBinding {

    public FragmentPalmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With a size of 1 and no id map, the array holds only the root in slot 0, which becomes
        // frameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentPalmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // The root's plain tag is cleared before setRootTag attaches this binding to it.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings return true, and requestRebind asks the
                // runtime to schedule executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 casts the value to PalmViewModel and returns true, and other ids return false.
        if (1 == variableId) {
            setViewModel((PalmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PalmViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
