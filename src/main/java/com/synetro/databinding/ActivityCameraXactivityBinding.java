/*
 * Holds typed references to the ten camera screen views, among them the MSurfaceView preview,
 * filled once through the constructor by ActivityCameraXactivityBindingImpl from views found by
 * id. The fields are final and annotated non-null, so callers use them directly without lookups.
 * setViewModel is the hook through which the screen hands over its camera view model.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.viewmodel.CameraXViewModel;
import com.selvenor.widget.MSurfaceView;

/**
 * Camera screen: the preview surface, the face overlay holder, the palm outline, the flash icon
 * and choice, the switch, shutter and gallery buttons and the upload overlay with its GIF.
 */
public abstract class ActivityCameraXactivityBinding extends ViewDataBinding {
    @NonNull
    public final MSurfaceView cameraSurface;
    @NonNull
    public final ImageView imgSwitchCamera;
    @NonNull
    public final ImageView flashImage;
    @NonNull
    public final ImageView palmOutline;
    @NonNull
    public final RadioGroup flashGroup;
    @NonNull
    public final FrameLayout faceContainer;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final ImageView imgTakePicture;
    @NonNull
    public final ImageView loadingGif;
    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * The order of these parameters, not the id slot order, decides which bindings slot each field
     * receives; the implementation's casts must list the slots in this same order.
     */
    public ActivityCameraXactivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MSurfaceView cameraSurface
        , ImageView imgSwitchCamera
        , ImageView flashImage
        , ImageView palmOutline
        , RadioGroup flashGroup
        , FrameLayout faceContainer
        , ImageView photo
        , ImageView imgTakePicture
        , ImageView loadingGif
        , RelativeLayout loadingLayout
        ) {
        // The local field count tells the base class how many observable fields to track; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraSurface = cameraSurface;
        this.imgSwitchCamera = imgSwitchCamera;
        this.flashImage = flashImage;
        this.palmOutline = palmOutline;
        this.flashGroup = flashGroup;
        this.faceContainer = faceContainer;
        this.photo = photo;
        this.imgTakePicture = imgTakePicture;
        this.loadingGif = loadingGif;
        this.loadingLayout = loadingLayout;
    }
    public abstract void setViewModel(@Nullable CameraXViewModel viewModel);

}
