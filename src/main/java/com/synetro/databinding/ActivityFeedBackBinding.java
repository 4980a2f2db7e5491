/*
 * Holds typed references to the feedback screen's input field and submit button. A subclass finds
 * these views and passes them to the constructor by position.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.viewmodel.FeedBackViewModel;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {

    @NonNull
    public final EditText feedBackInput;

    @NonNull
    public final Button submitButton;

    /**
     * Only the second and fourth widget arguments are stored as fields, so a caller must pass the
     * widgets in exactly this order.
     */
    public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, EditText feedBackInput, TextView tipText, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedBackInput = feedBackInput;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable FeedBackViewModel viewModel);
}
