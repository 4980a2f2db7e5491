/*
 * Builds the manage screen binding by mapping three view ids to array slots, filling them with
 * mapBindings and casting each slot to a TextView for the parent constructor. The mDirtyFlags word
 * records pending rebinds under a lock on this: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.synetro.R;

public class ActivityManageBindingImpl extends ActivityManageBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. R.id.manage maps to slot 3, which becomes the third text argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.tipText, 2);
        sViewsWithIds.put(R.id.manage, 3);
    }

    public long mDirtyFlags = -1L;

    public ActivityManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the three id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 returns true and casts the value to FeedBackViewModel. A non-null object
        // of another type throws ClassCastException; null passes the cast.
        boolean variableSet = true;
            if (1 == variableId) {
                com.dorbevik.viewmodel.FeedBackViewModel viewModel = (com.dorbevik.viewmodel.FeedBackViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags, so hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
