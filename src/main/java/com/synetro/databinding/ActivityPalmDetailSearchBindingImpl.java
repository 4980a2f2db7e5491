/*
 * Builds the palm detail search binding. Eighteen view ids are mapped to array slots, mapBindings
 * fills a nineteen-slot array from the inflated layout, and the private constructor casts each
 * slot into the parent's long positional argument list. Pending rebinds are tracked in mDirtyFlags
 * under a lock on this: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.synetro.R;

public class ActivityPalmDetailSearchBindingImpl extends ActivityPalmDetailSearchBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this table, not the parent's parameter order, so each constructor
        // argument must name the matching slot. For example, R.id.progressBarOne is slot 16 and is
        // passed second, as progressBarOne.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.tipText, 2);
        sViewsWithIds.put(R.id.detailContainerOne, 3);
        sViewsWithIds.put(R.id.leftContainer, 4);
        sViewsWithIds.put(R.id.imageViewThree, 5);
        sViewsWithIds.put(R.id.frameLayoutTwo, 6);
        sViewsWithIds.put(R.id.frameLayoutThree, 7);
        sViewsWithIds.put(R.id.frameLayoutOne, 8);
        // The svgaImageView id fills slot 9, which the constructor passes as svgaImageThree.
        sViewsWithIds.put(R.id.svgaImageView, 9);
        sViewsWithIds.put(R.id.progressBarTwo, 10);
        sViewsWithIds.put(R.id.svgaImageTwo, 11);
        sViewsWithIds.put(R.id.imageViewTwo, 12);
        sViewsWithIds.put(R.id.progressBarThree, 13);
        sViewsWithIds.put(R.id.svgaImageFour, 14);
        sViewsWithIds.put(R.id.imageViewFour, 15);
        sViewsWithIds.put(R.id.progressBarOne, 16);
        sViewsWithIds.put(R.id.svgaImageOne, 17);
        sViewsWithIds.put(R.id.imageViewOne, 18);
    }

    public long mDirtyFlags = -1L;

    public ActivityPalmDetailSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the eighteen id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityPalmDetailSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks the slot's view type, so a layout change that moves an id onto a
        // different kind of widget throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[14]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind only after setRootTag has attached the
        // binding to the root.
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
            // Any non-zero flag word, such as the 0x2 left by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only for variable id 1; any other id returns false.
            if (1 == variableId) {
                com.dorbevik.palm.PalmDetailSearchViewModel viewModel = (com.dorbevik.palm.PalmDetailSearchViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorbevik.palm.PalmDetailSearchViewModel ViewModel) {
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; no view properties are written here.
            mDirtyFlags = 0;
        }
    }
}
