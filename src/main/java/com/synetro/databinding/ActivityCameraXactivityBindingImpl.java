/*
 * Builds the camera screen binding. mapBindings looks up each id from sViewsWithIds under the root
 * and places the view in its slot of an 11-element array, and the private constructor casts slots
 * 1 to 10 into the base fields. The root RelativeLayout's tag is then cleared, the root is tagged
 * with this binding and invalidateAll schedules a rebind. No observable fields are tracked, so
 * executeBindings only resets the dirty flags.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.viewmodel.CameraXViewModel;
import com.selvenor.widget.MSurfaceView;
import com.synetro.R;

public class ActivityCameraXactivityBindingImpl extends ActivityCameraXactivityBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id that mapBindings looks up under the root. Its value is the slot
        // that view fills in the bindings array. Slot 0 is reserved for the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraSurface, 1);
        sViewsWithIds.put(R.id.faceContainer, 2);
        sViewsWithIds.put(R.id.palmOutline, 3);
        sViewsWithIds.put(R.id.flashImage, 4);
        sViewsWithIds.put(R.id.flashGroup, 5);
        // The snake_case ids img_switch_camera and img_take_picture land in slots 6 and 7 and
        // become the imgSwitchCamera and imgTakePicture fields.
        sViewsWithIds.put(R.id.img_switch_camera, 6);
        sViewsWithIds.put(R.id.img_take_picture, 7);
        sViewsWithIds.put(R.id.photo, 8);
        sViewsWithIds.put(R.id.loadingLayout, 9);
        sViewsWithIds.put(R.id.loadingGif, 10);
    }

    public long mDirtyFlags = -1L;

    public ActivityCameraXactivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * Example: the base constructor's second view, imgSwitchCamera, is cast from slot 6, while
     * loadingGif and loadingLayout take slots 10 and 9. Swapping two of these casts would throw
     * ClassCastException or bind the wrong view.
     */
    private ActivityCameraXactivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (MSurfaceView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (RadioGroup) bindings[5]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[9]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the 0x2 flag and asks for a rebind, so hasPendingBindings reports true until
     * executeBindings runs.
     */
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
        if (1 == variableId) {
            setViewModel((CameraXViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CameraXViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    /**
     * Clears the flags under the same lock that invalidateAll uses; no view values are written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
