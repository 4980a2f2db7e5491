/*
 * Binds that layout to the data binding runtime. mapBindings collects four slots, the private
 * constructor hands slots 3, 1 and 2 to the base, and slot 0, the root, becomes frameLayout. The
 * constructor then tags the root and calls invalidateAll. dirtyFlags, guarded by the instance
 * lock, stays nonzero until executeBindings clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevik.question.DetailFragmentViewModel;
import com.synetro.R;

public class FragmentDetailSingleQuestionBindingImpl extends FragmentDetailSingleQuestionBinding {

    /**
     * primaryText takes slot 1, secondaryText slot 2, and the view with id questionRecyclerView
     * slot 3. That last one becomes the recyclerView field.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.primaryText, 1);
        viewIdIndexes.put(R.id.secondaryText, 2);
        viewIdIndexes.put(R.id.questionRecyclerView, 3);
    }
    @NonNull
    public final FrameLayout frameLayout;

    public FragmentDetailSingleQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root slot plus three ids, and any id missing from the inflated tree
        // leaves a null slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }
    private FragmentDetailSingleQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Its plain tag is cleared first, and setRootTag then stores this binding on the root so
        // the binding can be found from the view.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
        // Id 1 casts the value to DetailFragmentViewModel and returns true, and other ids return
        // false. A null value passes the cast.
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
