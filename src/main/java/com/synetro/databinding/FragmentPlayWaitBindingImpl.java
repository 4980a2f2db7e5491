/*
 * Binds the subscription offer layout. Seven view ids map to slots 1 to 7, the public constructor
 * has mapBindings fill an eight-slot array from the root, and the private constructor casts each
 * slot to the type its base parameter expects. The root in slot 0 must be a LinearLayout.
 * invalidateAll sets the dirty flags to 0x2 and schedules a rebind, executeBindings clears them,
 * and setVariable accepts only variable id 1 as a PlayReadyViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.googlesub.PlayReadyViewModel;
import com.selvenor.widget.AutoScrollRecyclerView;
import com.synetro.R;
import com.youth.banner.Banner;

public class FragmentPlayWaitBindingImpl extends FragmentPlayWaitBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id that mapBindings looks up under the root. Its value is the slot
        // that view fills in the bindings array. Slot 0 is reserved for the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleIv, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.autoPollRecyclerView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
    }

    public long mDirtyFlags = -1L;

    public FragmentPlayWaitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the root slot plus seven ids. Moving any id to slot 8 or higher would need this
        // count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Slot 1, the view with id titleIv, goes to the last parameter and so fills titleText. Slot 7,
     * subtitleText, goes to the sixth parameter. Changing a slot number in sViewsWithIds means
     * changing the matching index here.
     */
    private FragmentPlayWaitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (AutoScrollRecyclerView) bindings[5]
            , (Banner) bindings[4]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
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
            // True from construction until the first scheduled executeBindings clears the 0x2 set
            // by invalidateAll.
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
            // The cast throws ClassCastException for a value that is not a PlayReadyViewModel. An
            // unknown id skips it and returns false.
            setViewModel((PlayReadyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayReadyViewModel ViewModel) {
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
