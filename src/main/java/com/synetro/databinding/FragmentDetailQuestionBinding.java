/*
 * Holds the one RecyclerView of a layout, passed in by a generated subclass that finds it by id.
 * setViewModel is declared so a DetailFragmentViewModel can be handed to the binding.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevik.question.DetailFragmentViewModel;

public abstract class FragmentDetailQuestionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentDetailQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView= recyclerView;
    }
    public abstract void setViewModel(@Nullable DetailFragmentViewModel viewModel);

}
