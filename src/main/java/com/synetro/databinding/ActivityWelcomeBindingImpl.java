/*
 * Connects the welcome layout to ActivityWelcomeBinding. The constructor has mapBindings fill a
 * three-slot array, casts two slots into the superclass's positional parameters, clears the root
 * RelativeLayout's tag, registers the root and requests the first rebind. mDirtyFlags, guarded by
 * the instance lock, marks a pending rebind from invalidateAll until executeBindings clears it.
 * setVariable handles only variable id 1.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvenor.widget.MRelativeLayout;
import com.selvenor.widget.WelcomeVideoView;
import com.dorbevik.welcome.WelcomeViewModel;
import com.synetro.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.welcomeVideo, 1);
        // The view under the backgroundImage id lands in slot 2, which the superclass receives as
        // videoLayout, so that view must be an MRelativeLayout.
        sViewsWithIds.put(R.id.backgroundImage, 2);
    }

    public long mDirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the two mapped ids plus the root RelativeLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first, as videoLayout, and slot 1 second, as welcomeVideo; a view of another
        // type throws ClassCastException.
        super(bindingComponent, root, 0
            , (MRelativeLayout) bindings[2]
            , (WelcomeVideoView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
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
            if (1 == variableId) {
                // Returns true only for id 1; any other id returns false.
                setViewModel((WelcomeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WelcomeViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag reset alone makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
