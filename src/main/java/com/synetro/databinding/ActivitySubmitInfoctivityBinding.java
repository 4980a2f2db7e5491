package com.synetro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.lucky.LuckyDetailViewModel;

/**
 * Exposes titleText, bodyText and submitButton of the submit info layout; the generated subclass
 * passes them in.
 */
public abstract class ActivitySubmitInfoctivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final Button submitButton;
    /**
     * Arguments are positional and four TextViews come in a row, so swapping them still compiles
     * but binds the wrong views.
     */
    public ActivitySubmitInfoctivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerText, TextView titleText, TextView bodyText, TextView closeIcon,
        Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.submitButton = submitButton;
    }
    public abstract void setViewModel(@Nullable LuckyDetailViewModel ViewModel);
}
