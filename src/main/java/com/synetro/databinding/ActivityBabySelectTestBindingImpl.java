/*
 * Creates the picker binding by letting mapBindings collect the root and the four identified views
 * into a 5-slot array, then passing slots 1 to 4 to the base constructor. The root's tag is
 * cleared, the root is tagged with this binding, and invalidateAll schedules a rebind;
 * executeBindings then just resets the dirty flags. setVariable accepts only variable id 1,
 * routing it to setViewModel.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.baby.BabyTestSelectViewModel;
import com.synetro.R;

public class ActivityBabySelectTestBindingImpl extends ActivityBabySelectTestBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id that mapBindings looks up under the root. Its value is the slot
        // that view fills in the bindings array. Slot 0 is reserved for the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLeft, 1);
        sViewsWithIds.put(R.id.imageRight, 2);
        sViewsWithIds.put(R.id.optionGroup, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
    }

    public long mDirtyFlags = -1L;

    public ActivityBabySelectTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root slot 0 plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityBabySelectTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RadioGroup) bindings[3]
            , (Button) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so the binding can be looked up from the view
        // later.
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

    /**
     * Returns true only for variable id 1, so the caller knows the value was accepted; any other
     * id leaves the binding untouched and returns false.
     */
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

    /**
     * Returning false means a field change never triggers a rebind.
     */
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
