/*
 * Declares the test result layout's view fields, from bannerContainer to resultTitle, plus the
 * abstract setViewModel hook for a TestResultPageViewModel. A subclass supplies every view through
 * the constructor in a fixed positional order, and seven of the fourteen are stored as final
 * fields.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.question.TestResultPageViewModel;

import me.codeboy.android.aligntextview.AlignTextView;

public abstract class ActivityTestResultPageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bannerContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView ivWatermark;
    /**
     * Typed as AlignTextView, not TextView, so the layout element behind it must be that widget
     * class.
     */
    @NonNull
    public final AlignTextView contentText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final TextView resultTitle;
    /**
     * Arguments are matched by position and most are TextView, so a reordered call compiles but
     * binds the wrong views.
     */
    public ActivityTestResultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView disLikeText, LinearLayout bannerContainer, TextView titleText, ImageView iconImage,
        ImageView ivWatermark, AlignTextView contentText,
        TextView subTitle, TextView scoreText, TextView likeText, TextView tipText,
        LinearLayout resultLayout, TextView prompt, TextView progressText, TextView resultTitle) {
        // Each field is final and assigned once here, so a binding keeps the same view objects for
        // its whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.iconImage = iconImage;
        this.ivWatermark = ivWatermark;
        this.contentText = contentText;
        this.scoreText = scoreText;
        this.resultLayout = resultLayout;
        this.resultTitle = resultTitle;
    }
    public abstract void setViewModel(@Nullable TestResultPageViewModel ViewModel);
}
