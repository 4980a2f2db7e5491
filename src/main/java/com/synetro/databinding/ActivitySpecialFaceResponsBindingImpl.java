/*
 * Connects the special face response layout to the view fields of
 * ActivitySpecialFaceResponsBinding. The constructor has mapBindings collect an eighteen-slot
 * array and casts seventeen slots, in the superclass's positional parameter order. It then clears
 * the root's tag, registers the root and requests the first rebind. mDirtyFlags, guarded by the
 * instance lock, marks a pending rebind from invalidateAll until executeBindings clears it.
 * setVariable accepts only variable id 1.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.face.FaceOldResponseViewModel;
import com.synetro.R;

public class ActivitySpecialFaceResponsBindingImpl extends ActivitySpecialFaceResponsBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutCapture, 1);
        sViewsWithIds.put(R.id.prompt, 2);
        sViewsWithIds.put(R.id.resultTitle, 3);
        sViewsWithIds.put(R.id.scoreText, 4);
        sViewsWithIds.put(R.id.tvParticipants, 5);
        sViewsWithIds.put(R.id.tvAhead, 6);
        sViewsWithIds.put(R.id.resultFrame, 7);
        sViewsWithIds.put(R.id.ivResult, 8);
        sViewsWithIds.put(R.id.ivTopGif, 9);
        sViewsWithIds.put(R.id.ivWatermark, 10);
        sViewsWithIds.put(R.id.progressText, 11);
        sViewsWithIds.put(R.id.subTitle, 12);
        sViewsWithIds.put(R.id.bannerContainer, 13);
        sViewsWithIds.put(R.id.disLikeText, 14);
        sViewsWithIds.put(R.id.pageText, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.tipText, 17);
    }

    /**
     * A nonzero value marks a pending rebind; all later reads and writes happen under the instance
     * lock.
     */
    public long mDirtyFlags = -1L;

    public ActivitySpecialFaceResponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen mapped ids plus slot 0 for the root; an id added with slot 18 or
        // higher needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivitySpecialFaceResponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seventeen slots go to the superclass by parameter position, starting with slot 14
        // (disLikeText) and ending with slot 3 (resultTitle). Slot 15, pageText, is cast to
        // RelativeLayout, so the layout must declare it as one or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding so that the binding can be looked up from
        // the view.
        setRootTag(root);
        // Scheduled only after the superclass call has assigned every view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock pairs this write with the reads in hasPendingBindings and the reset in
            // executeBindings.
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
        // A local field count of 0 was passed to super, and this always answers false, so no field
        // change requests a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only for id 1; a non-null value that is not a FaceOldResponseViewModel
            // throws ClassCastException.
            if (1 == variableId) {
                setViewModel((FaceOldResponseViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FaceOldResponseViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the only work done here, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
