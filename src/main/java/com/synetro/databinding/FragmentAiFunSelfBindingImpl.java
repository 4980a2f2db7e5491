/*
 * Wires that layout into the data binding runtime. The public constructor collects the views into
 * a three-slot array with mapBindings. The private one passes slots 2 and 1 to the base, keeps
 * slot 0 as frameLayout, tags the root and calls invalidateAll. dirtyFlags, guarded by the
 * instance lock, tracks whether a rebind is pending, and executeBindings clears it.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.question.TestViewModel;
import com.synetro.R;

public class FragmentAiFunSelfBindingImpl extends FragmentAiFunSelfBinding {

    /**
     * refreshLayout takes slot 1 and recyclerView takes slot 2, while slot 0 stays reserved for
     * the root view.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.refreshLayout, 1);
        viewIdIndexes.put(R.id.recyclerView, 2);
    }
    @NonNull
    public final FrameLayout frameLayout;

    public FragmentAiFunSelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }
    private FragmentAiFunSelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        // Slot 0 holds the root, so frameLayout is the inflated root view. Its plain tag is
        // cleared before setRootTag attaches this binding to it.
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
        // Only id 1 is accepted. setVariable(1, vm) returns true and any other id returns false. A
        // value that isn't a TestViewModel throws ClassCastException, while null passes the cast.
        if (1 == variableId) {
            setViewModel((TestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TestViewModel ViewModel) {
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
