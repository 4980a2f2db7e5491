/*
 * Holds three views of a layout, a RecyclerView and two TextViews, passed in by a generated
 * subclass that finds them by id. setViewModel is declared so that a DetailFragmentViewModel can
 * be handed to the binding.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevik.question.DetailFragmentViewModel;

public abstract class FragmentDetailSingleQuestionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public FragmentDetailSingleQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView primaryText
        , TextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView= recyclerView;
        this.primaryText= primaryText;
        this.secondaryText= secondaryText;
    }
    /**
     * The subclass's setVariable forwards variable id 1 here.
     */
    public abstract void setViewModel(@Nullable DetailFragmentViewModel viewModel);

}
