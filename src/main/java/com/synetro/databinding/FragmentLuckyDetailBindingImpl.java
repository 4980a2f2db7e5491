/*
 * Ties that layout to the data binding runtime. mapBindings fills three slots, the private
 * constructor passes slots 2 and 1 to the base, keeps the root from slot 0 as frameLayout, tags it
 * and calls invalidateAll. dirtyFlags, guarded by the instance lock, records a pending rebind
 * until executeBindings sets it to 0.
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

import com.dorbevik.lucky.LuckyDetailViewModel;
import com.synetro.R;

public class FragmentLuckyDetailBindingImpl extends FragmentLuckyDetailBinding {

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // luckyRefreshLayout takes slot 1 and becomes refreshLayout, and luckyRecyclerView takes
        // slot 2 and becomes recyclerView. Slot 0 is the root.
        viewIdIndexes.put(R.id.luckyRefreshLayout, 1);
        viewIdIndexes.put(R.id.luckyRecyclerView, 2);
    }
    @NonNull
    public final FrameLayout frameLayout;

    public FragmentLuckyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root slot plus two ids. If either id is absent, its slot, and so its
        // field, is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }
    private FragmentLuckyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // Its plain tag is cleared first, and setRootTag then stores this binding on the root
        // view.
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
        // setVariable(1, vm) returns true, and any other id returns false. A value of another type
        // throws ClassCastException.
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
