package com.synetro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.face.FaceOldResponseViewModel;

/**
 * Age change result: the captured card (headerLayout) with the face image and result text, the
 * watermark and ad icons toggled around a capture, and the banner container.
 */
public abstract class ActivityFaceOldResponseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView faceImage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout resultContainer;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ImageView shareButton;

    public ActivityFaceOldResponseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , ImageView faceImage
        , LinearLayout headerLayout
        , LinearLayout resultContainer
        , TextView resultText
        , ImageView shareButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.faceImage = faceImage;
        this.headerLayout = headerLayout;
        this.resultContainer = resultContainer;
        this.resultText = resultText;
        this.shareButton = shareButton;
    }
    public abstract void setViewModel(@Nullable FaceOldResponseViewModel viewModel);

}
