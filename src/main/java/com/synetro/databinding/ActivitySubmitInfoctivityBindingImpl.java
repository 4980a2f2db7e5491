/*
 * Connects the submit info layout to ActivitySubmitInfoctivityBinding. The constructor has
 * mapBindings fill a six-slot array, casts five slots to the superclass's positional parameters,
 * clears the NestedScrollView root's tag, registers the root and requests a first rebind.
 * mDirtyFlags, guarded by the instance lock, marks a pending rebind from invalidateAll until
 * executeBindings resets it. setVariable accepts only variable id 1.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.lucky.LuckyDetailViewModel;
import com.synetro.R;

public class ActivitySubmitInfoctivityBindingImpl extends ActivitySubmitInfoctivityBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.tipText, 2);
        sViewsWithIds.put(R.id.gender_tv, 3);
        sViewsWithIds.put(R.id.birthday_tv, 4);
        sViewsWithIds.put(R.id.next_btn, 5);
    }

    /**
     * Nonzero means a rebind is pending; it is read and written only under the instance lock.
     */
    public long mDirtyFlags = -1L;

    public ActivitySubmitInfoctivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivitySubmitInfoctivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. Slot 4 (birthday_tv) feeds birthdayTv and slot
        // 3 (gender_tv) feeds genderTv, so swapping these two lines would still compile and cross
        // the two fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Button) bindings[5]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Links the root view to this binding after its plain tag has been cleared.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only for id 1; a non-null value of another type throws
            // ClassCastException.
            if (1 == variableId) {
                setViewModel((LuckyDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LuckyDetailViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        // The flag reset alone ends the pending state reported by hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
