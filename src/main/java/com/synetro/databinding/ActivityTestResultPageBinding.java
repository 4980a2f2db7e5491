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

/**
 * Exposes seven views of the test result page layout, passed in by the generated subclass.
 */
public abstract class ActivityTestResultPageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final AlignTextView contentText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final TextView shareText;
    /**
     * Arguments are matched by position and most are TextView, so a reordered call compiles but
     * binds the wrong views. titleText is typed LinearLayout and receives the content argument;
     * resultLayout receives rootLayout.
     */
    public ActivityTestResultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView disLikeText, LinearLayout content, TextView clickAction, ImageView iconImage,
        ImageView closeIcon, AlignTextView contentText,
        TextView subTitle, TextView scoreText, TextView likeText, TextView tipText,
        LinearLayout rootLayout, TextView prompt, TextView progress, TextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = content;
        this.iconImage = iconImage;
        this.closeIcon = closeIcon;
        this.contentText = contentText;
        this.scoreText = scoreText;
        this.resultLayout = rootLayout;
        this.shareText = shareText;
    }
    public abstract void setViewModel(@Nullable TestResultPageViewModel ViewModel);
}
