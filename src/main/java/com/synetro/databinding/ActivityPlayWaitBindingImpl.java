/*
 * Builds the play-wait binding by mapping one view id to slot 1, filling a two-slot array with
 * mapBindings and passing slot 1 as the frame container. Pending rebinds are tracked in
 * mDirtyFlags, guarded by a lock on this.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.synetro.R;

public class ActivityPlayWaitBindingImpl extends ActivityPlayWaitBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.fragment_detail fills slot 1. Slot 0 is the root, which the constructor expects to
        // be a LinearLayout.
        sViewsWithIds.put(R.id.fragment_detail, 1);
    }

    public long mDirtyFlags = -1L;

    public ActivityPlayWaitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the one id slot plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityPlayWaitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is accepted; any other id returns false.
            if (1 == variableId) {
                com.dorbevik.palm.PalmDetailViewModel viewModel = (com.dorbevik.palm.PalmDetailViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbevik.palm.PalmDetailViewModel ViewModel) {
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every flag bit, so no rebind is reported as pending afterwards.
            mDirtyFlags = 0;
        }
    }
}
