/*
 * Builds the lucky detail screen binding. Four view ids are mapped to array slots, mapBindings
 * fills a five-slot array from the inflated tree, and the private constructor casts the slots into
 * the parent's tab layout and pager fields. Pending rebinds are recorded in mDirtyFlags under a
 * lock on this: invalidateAll sets it and executeBindings clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.synetro.R;

public class ActivityLuckyDetailBindingImpl extends ActivityLuckyDetailBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        // R.id.luckyTabLayout goes to slot 3 and R.id.viewPager2 to slot 4, which the constructor
        // casts to TabLayout and ViewPager2. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.tipText, 2);
        sViewsWithIds.put(R.id.luckyTabLayout, 3);
        sViewsWithIds.put(R.id.viewPager2, 4);
    }

    public long mDirtyFlags = -1L;

    public ActivityLuckyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the four id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityLuckyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must come last in the constructor. It marks the binding dirty and requests a rebind,
        // which only makes sense once the views and the root tag are in place.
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
            // Returns true from construction until executeBindings runs, because invalidateAll
            // leaves 0x2 in the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                com.dorbevik.lucky.LuckyDetailViewModel viewModel = (com.dorbevik.lucky.LuckyDetailViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbevik.lucky.LuckyDetailViewModel ViewModel) {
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
