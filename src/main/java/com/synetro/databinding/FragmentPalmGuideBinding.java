/*
 * Holds the palm guide layout's start button and title text as public final fields. The generated
 * subclass passes them in this constructor's order after ViewDataBinding is set up, and its
 * setVariable calls the abstract setViewModel with a PalmViewModel for variable id 1.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.palm.PalmViewModel;

/**
 * Palm guide: the back text and the start button.
 */
public abstract class FragmentPalmGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button startButton;
    @NonNull
    public final TextView titleText;

    public FragmentPalmGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button startButton
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable PalmViewModel viewModel);

}
