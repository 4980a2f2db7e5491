/*
 * Builds the baby result binding from an inflated root. mapBindings walks the root and uses
 * sViewsWithIds to put each identified view into its slot of an 11-element array, and the private
 * constructor casts those slots into the base fields. The constructor then tags the root with this
 * binding and marks everything dirty, so a rebind is scheduled. executeBindings only clears the
 * dirty flags, since this class writes no values into its views.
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

import com.dorbevik.baby.BabyTestSelectViewModel;
import com.synetro.R;

public class ActivityBabyRetBindingImpl extends ActivityBabyRetBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id that mapBindings looks up under the root. Its value is the slot
        // that view fills in the bindings array. Slot 0 is reserved for the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.footerLayout, 2);
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.secondImage, 4);
        sViewsWithIds.put(R.id.thirdImage, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.watermarkImage, 7);
        sViewsWithIds.put(R.id.actionText, 8);
        sViewsWithIds.put(R.id.coinGifImage, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x2 before
     * the scheduled rebind runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityBabyRetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root in slot 0 plus the ten ids mapped in sViewsWithIds, numbered 1
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * Example: actionText, the base constructor's first view parameter, comes from slot 8 because
     * R.id.actionText maps to 8. Casting the wrong slot would throw ClassCastException or bind the
     * wrong view.
     */
    private ActivityBabyRetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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

    /**
     * Reports pending work from the moment invalidateAll sets a flag until executeBindings clears
     * it.
     */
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
        if (1 == variableId) {
            setViewModel((BabyTestSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BabyTestSelectViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
