/*
 * Connects the publicize layout to the typed view fields of ActivityPublicizeBinding. The
 * constructor has mapBindings collect the views into a seven-slot array and passes six of them to
 * the superclass by position. It then clears the root's tag, registers the root and requests a
 * first rebind. mDirtyFlags, read and written under the instance lock, records whether a rebind is
 * pending: invalidateAll raises it, executeBindings clears it and hasPendingBindings reports it.
 * setVariable handles only variable id 1.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvenor.widget.BannerVideoView;
import com.dorbevik.welcome.WelcomeViewModel;
import com.synetro.R;

public class ActivityPublicizeBindingImpl extends ActivityPublicizeBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameContainerTwo, 1);
        sViewsWithIds.put(R.id.bannerVideo, 2);
        sViewsWithIds.put(R.id.imageRight, 3);
        sViewsWithIds.put(R.id.frameContainerOne, 4);
        sViewsWithIds.put(R.id.play_icon, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }

    /**
     * Any nonzero value means a rebind is pending; the methods below touch it only inside
     * synchronized blocks.
     */
    public long mDirtyFlags = -1L;

    public ActivityPublicizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is the six mapped ids plus slot 0 for the root, so any id added with
        // slot 7 or higher needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityPublicizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6 (subtitleText)
        // goes first and slot 1 (frameContainerTwo) goes last. A layout view of another type fails
        // its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (BannerVideoView) bindings[2]
            , (RelativeLayout) bindings[4]
            , (FrameLayout) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs only after every view field is set, so the first executeBindings pass sees a
        // complete binding.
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
            // Returns true only for id 1, after passing the value to setViewModel. A non-null
            // value of another type throws ClassCastException, and null passes the cast.
            if (1 == variableId) {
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
        // After this, hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
