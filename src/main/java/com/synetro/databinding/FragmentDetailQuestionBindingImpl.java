/*
 * Connects that layout to the data binding runtime. mapBindings fills a two-slot array, the
 * private constructor passes slot 1 to the base and tags the root, and then it calls
 * invalidateAll. dirtyFlags, guarded by the instance lock, records a pending rebind until
 * executeBindings resets it to 0.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevik.question.DetailFragmentViewModel;
import com.synetro.R;

public class FragmentDetailQuestionBindingImpl extends FragmentDetailQuestionBinding {

    /**
     * The view with id questionList takes slot 1, which becomes the base class's recyclerView
     * field. Slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.questionList, 1);
    }

    public FragmentDetailQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the root slot plus one mapped id. If questionList is absent, slot 1 stays
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }
    private FragmentDetailQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root in slot 0 is cast to RelativeLayout and has its tag cleared without being kept
        // in a field. setRootTag then attaches this binding to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setVariable(1, vm) casts and returns true, and any other id returns false. A wrongly
        // typed value throws ClassCastException.
        if (1 == variableId) {
            setViewModel((DetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailFragmentViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
