/*
 * Exposes six views of the age change result layout as public final fields, so activity code reads
 * them directly instead of searching the view tree. The generated subclass finds the views, casts
 * them in this constructor's parameter order and passes them in, after ViewDataBinding is set up
 * with the binding component, root and observed field count. setViewModel is left abstract, and
 * the subclass's setVariable calls it for variable id 1.
 */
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
    public final ImageView watermarkImage;
    @NonNull
    public final ImageView faceImage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout resultContainer;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ImageView coinGifImage;

    /**
     * Arguments are matched by position. Three of them are ImageViews, so a swapped cast in the
     * subclass would still compile and put a view in the wrong field.
     */
    public ActivityFaceOldResponseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView watermarkImage
        , ImageView faceImage
        , LinearLayout headerLayout
        , LinearLayout resultContainer
        , TextView resultText
        , ImageView coinGifImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.watermarkImage = watermarkImage;
        this.faceImage = faceImage;
        this.headerLayout = headerLayout;
        this.resultContainer = resultContainer;
        this.resultText = resultText;
        this.coinGifImage = coinGifImage;
    }
    public abstract void setViewModel(@Nullable FaceOldResponseViewModel viewModel);

}
