/*
 * Holds typed references to the four views of the baby test picker, set once by
 * ActivityBabySelectTestBindingImpl from views found by id. setViewModel is the hook for the
 * screen's view model.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.baby.BabyTestSelectViewModel;

/**
 * Baby test photo picker: the mother and father images, the baby sex choice and the submit button.
 */
public abstract class ActivityBabySelectTestBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final Button submitButton;

    /**
     * The implementation casts its bindings slots 1 to 4 in this parameter order, so the two must
     * change together.
     */
    public ActivityBabySelectTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLeft
        , ImageView imageRight
        , RadioGroup optionGroup
        , Button submitButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.optionGroup = optionGroup;
        this.submitButton = submitButton;
    }
    public abstract void setViewModel(@Nullable BabyTestSelectViewModel viewModel);

}
