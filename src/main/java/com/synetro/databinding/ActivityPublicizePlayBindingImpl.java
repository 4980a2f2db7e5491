/*
 * Connects the publicize play layout to the fields of ActivityPublicizePlayBinding. The
 * constructor has mapBindings walk the root into a thirteen-slot array and casts twelve slots into
 * the superclass's positional view parameters. It keeps slot 0 as mboundView0, then registers the
 * root and requests a first rebind. mDirtyFlags, guarded by the instance lock, tracks whether a
 * rebind is pending between invalidateAll and executeBindings, and hasPendingBindings reads it.
 * setVariable accepts only variable id 1.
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
import com.dorbevik.googlesub.PlayReadyViewModel;
import com.synetro.R;

public class ActivityPublicizePlayBindingImpl extends ActivityPublicizePlayBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.close_icon, 3);
        sViewsWithIds.put(R.id.skip_text, 4);
        sViewsWithIds.put(R.id.frameContainerOne, 5);
        sViewsWithIds.put(R.id.play_icon, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.controlsLayout, 8);
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.iconImage, 10);
        sViewsWithIds.put(R.id.payLayout, 11);
        sViewsWithIds.put(R.id.titleText, 12);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityPublicizePlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers slots 0 through 12: the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityPublicizePlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in superclass parameter order. For example, bindings[12] (titleText) is
        // the second argument and bindings[11] (payLayout) is the fourth. A layout view of another
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (BannerVideoView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once mboundView0 and all superclass fields are assigned.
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
            // Only id 1 is handled; any other id returns false, so the caller learns that this
            // layout has no such variable.
            if (1 == variableId) {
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
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset here, so hasPendingBindings is false afterwards until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
