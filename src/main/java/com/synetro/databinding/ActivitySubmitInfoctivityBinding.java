/*
 * Holds the three views of the submit info layout that callers use, and declares setViewModel for
 * a LuckyDetailViewModel, which a subclass must implement.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.lucky.LuckyDetailViewModel;

/**
 * Exposes birthdayTv, genderTv and nextBtn of the submit info layout; the generated subclass
 * passes them in.
 */
public abstract class ActivitySubmitInfoctivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView birthdayTv;
    @NonNull
    public final TextView genderTv;
    @NonNull
    public final Button nextBtn;
    /**
     * Five views arrive by position, and the first four are all TextView, so a reordered call
     * still compiles. Only birthdayTv, genderTv and nextBtn become fields.
     */
    public ActivitySubmitInfoctivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView birthdayTv, TextView genderTv, TextView tipText,
        Button nextBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayTv = birthdayTv;
        this.genderTv = genderTv;
        this.nextBtn = nextBtn;
    }
    public abstract void setViewModel(@Nullable LuckyDetailViewModel ViewModel);
}
