/*
 * Builds the image-processing screen binding. Nine view ids are mapped to array slots, mapBindings
 * fills a ten-slot array from the inflated tree, and the private constructor casts each slot into
 * the parent's positional arguments. Rebind state lives in mDirtyFlags, guarded by a lock on this:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.synetro.R;

public class ActivityImageProcesBindingImpl extends ActivityImageProcesBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The widget slots follow this table, not the constructor's order:
        // R.id.processImage goes to slot 3, which is passed as the image argument, and
        // R.id.scrollRecycler goes to slot 9, the recycler argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.rootOverlay, 2);
        sViewsWithIds.put(R.id.processImage, 3);
        sViewsWithIds.put(R.id.frameOverlay, 4);
        sViewsWithIds.put(R.id.frameContainer, 5);
        sViewsWithIds.put(R.id.svgaImageView, 6);
        sViewsWithIds.put(R.id.englishText, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.scrollRecycler, 9);
    }

    public long mDirtyFlags = -1L;

    public ActivityImageProcesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityImageProcesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame slots are passed container (slot 5) before overlay (slot 4) to match the
        // parent's parameter order. Slot 0, the root, must be a NestedScrollView or the cast below
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.selvenor.widget.AutoScrollRecyclerView) bindings[9]
            , (android.view.View) bindings[2]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag bit set here; executeBindings resets the word to 0.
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
            // Accepts only variable id 1. Any other id returns false, so the caller knows this
            // layout has no such variable.
            if (1 == variableId) {
                com.dorbevik.face.ImageProcessViewModel viewModel = (com.dorbevik.face.ImageProcessViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbevik.face.ImageProcessViewModel ViewModel) {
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
