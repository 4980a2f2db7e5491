/*
 * Holds typed references to the ten views of the baby result layout, filled once through the
 * constructor by ActivityBabyRetBindingImpl, which finds each view by its id. The fields are
 * final, so a binding always points at the views it was built with. setViewModel is the hook
 * through which the screen hands over its view model.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.baby.BabyTestSelectViewModel;

/**
 * Baby result screen: the captured card (footerLayout) with the baby and parent images, the
 * watermark and ad icons toggled around a capture, and the banner container.
 */
public abstract class ActivityBabyRetBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView watermarkImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView coinGifImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView titleText;

    /**
     * The implementation's casts must follow this parameter order, so adding or reordering a view
     * means changing both classes together.
     */
    public ActivityBabyRetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText
        , ImageView avatarImage
        , ImageView watermarkImage
        , LinearLayout contentLayout
        , ImageView coinGifImage
        , LinearLayout footerLayout
        , ImageView secondImage
        , TextView subtitleText
        , ImageView thirdImage
        , TextView titleText
        ) {
        // The local field count tells the base class how many observable fields to track; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.avatarImage = avatarImage;
        this.watermarkImage = watermarkImage;
        this.contentLayout = contentLayout;
        this.coinGifImage = coinGifImage;
        this.footerLayout = footerLayout;
        this.secondImage = secondImage;
        this.subtitleText = subtitleText;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable BabyTestSelectViewModel viewModel);

}
