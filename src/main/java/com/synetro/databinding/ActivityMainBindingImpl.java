/*
 * Builds the main screen binding. Six view ids are mapped to array slots, mapBindings fills a
 * seven-slot array from the inflated tree, and the private constructor casts the slots into the
 * parent's fields while keeping the root as rootFrame. Rebind state lives in mDirtyFlags, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under a lock on
 * this.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.synetro.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.commonTabLayout, 2);
        sViewsWithIds.put(R.id.relativeContainer, 3);
        sViewsWithIds.put(R.id.tabContainer, 4);
        sViewsWithIds.put(R.id.mainImage, 5);
        sViewsWithIds.put(R.id.popupImage, 6);
    }
    /**
     * Holds slot 0, the root view, which must be a FrameLayout or the constructor's cast fails.
     */
    @NonNull
    public final FrameLayout rootFrame;

    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order. Slot 5 (mainImage) comes first and
        // slot 6 (popupImage) third, and slot 6 is the one the parent keeps as imageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.flyco.tablayout.CommonTabLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root.
        this.rootFrame.setTag(null);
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
        boolean variableSet = true;
            // Only variable id 1 is recognised; any other id returns false.
            if (1 == variableId) {
                com.dorbevik.viewmodel.MainViewModel viewModel = (com.dorbevik.viewmodel.MainViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbevik.viewmodel.MainViewModel ViewModel) {
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
