/*
 * Binds the "you like" layout, a root LinearLayout holding one RecyclerView with id recyclerView,
 * which goes to the base class. The constructor gathers the two views into slots, clears the
 * root's tag, attaches the binding to the root and marks it dirty. A YouLikeViewModel can be
 * passed through setVariable, but setViewModel drops it, so a binding pass only clears
 * mDirtyFlags.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevik.viewmodel.YouLikeViewModel;
import com.synetro.R;

public class FragmentYouLikeBindingImpl extends FragmentYouLikeBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recyclerView is slot 1; slot 0 is the root, hence two slots in mapBindings.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * Starts fully set, so the binding counts as pending until invalidateAll sets it to 0x2L.
     */
    public long mDirtyFlags = -1L;

    public FragmentYouLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentYouLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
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
        // Only id 1 is handled; a value of another type throws ClassCastException, and every other
        // id returns false.
        if (1 == variableId) {
            setViewModel((YouLikeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable YouLikeViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written, so once the flags are zero hasPendingBindings stays false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
