/*
 * Holds the one view the question layout exposes, the ViewPager2, set once by
 * ActivityDetailQuestionBindingImpl from the view found by id. setViewModel is the hook for the
 * question view model.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbevik.question.DetailQuestionViewModel;

/**
 * Question screen: the pager of question fragments.
 */
public abstract class ActivityDetailQuestionBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 questionPager;

    /**
     * The implementation passes bindings slot 1 here.
     */
    public ActivityDetailQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 questionPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionPager = questionPager;
    }
    public abstract void setViewModel(@Nullable DetailQuestionViewModel viewModel);

}
