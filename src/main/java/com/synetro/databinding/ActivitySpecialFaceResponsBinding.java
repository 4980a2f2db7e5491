/*
 * Gives result-screen code direct handles on nine views of the special face result layout through
 * public final fields. A generated subclass locates the views and passes them to the constructor.
 * The constructor forwards the binding component, root and observed field count to
 * ViewDataBinding, then stores the views. setViewModel takes the same FaceOldResponseViewModel
 * type as the age change binding, so both screens accept one view model class.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.face.FaceOldResponseViewModel;

/**
 * Special face result: the captured card (layoutCapture) with the result image, title, score and
 * ranking texts, the watermark and ad icons toggled around a capture, and the banner container.
 * The subclass passes the seventeen views in this parameter order.
 */
public abstract class ActivitySpecialFaceResponsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bannerContainer;
    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final ImageView ivTopGif;
    @NonNull
    public final ImageView ivWatermark;
    @NonNull
    public final RelativeLayout layoutCapture;
    @NonNull
    public final TextView tvAhead;
    @NonNull
    public final TextView tvParticipants;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are matched by position, so the subclass's cast list must follow this exact order.
     * Many parameters are TextViews, so two of them swapped there would compile and fill the wrong
     * fields.
     */
    public ActivitySpecialFaceResponsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView disLikeText
        , LinearLayout bannerContainer
        , TextView tvTitle
        , TextView tvParticipants
        , TextView tvAhead
        , ImageView ivResult
        , ImageView ivTopGif
        , FrameLayout resultFrame
        , ImageView ivWatermark
        , RelativeLayout layoutCapture
        , RelativeLayout pageText
        , TextView subTitle
        , TextView tvScore
        , TextView tipText
        , LinearLayout prompt
        , TextView progressText
        , TextView resultTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.ivResult = ivResult;
        this.ivTopGif = ivTopGif;
        this.ivWatermark = ivWatermark;
        this.layoutCapture = layoutCapture;
        this.tvAhead = tvAhead;
        this.tvParticipants = tvParticipants;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable FaceOldResponseViewModel viewModel);
}
