/*
 * Binds the age change result layout. The static table maps six view ids to array slots, the
 * public constructor has mapBindings walk the root into a seven-slot array, and the private
 * constructor casts those slots into the base class fields. invalidateAll marks the binding dirty
 * and schedules a rebind, and executeBindings then only clears the flags. setVariable sends
 * variable id 1 to setViewModel and rejects any other id.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.face.FaceOldResponseViewModel;
import com.synetro.R;

public class ActivityFaceOldResponseBindingImpl extends ActivityFaceOldResponseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id that mapBindings looks up under the root. Its value is the slot
        // that view fills in the bindings array. Slot 0 is reserved for the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.faceImage, 2);
        sViewsWithIds.put(R.id.resultText, 3);
        sViewsWithIds.put(R.id.watermarkImage, 4);
        sViewsWithIds.put(R.id.coinGifImage, 5);
        sViewsWithIds.put(R.id.resultContainer, 6);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x2. hasPendingBindings treats any nonzero value as pending.
     */
    public long mDirtyFlags = -1L;

    public ActivityFaceOldResponseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root slot plus the six ids in sViewsWithIds. A smaller size would
        // leave no room for slot 6, resultContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityFaceOldResponseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled executeBindings sees a
        // complete binding.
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
        // Only variable id 1 is accepted, and its value is cast to FaceOldResponseViewModel. Any
        // other id changes nothing and returns false, so the caller can tell it was not applied.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 under the same lock that hasPendingBindings uses makes it report false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
