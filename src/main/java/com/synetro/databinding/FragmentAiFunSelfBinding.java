/*
 * Holds the views of a layout with a SwipeRefreshLayout and a RecyclerView. A generated subclass
 * finds them by id and passes them in. setViewModel is declared so that callers can hand a
 * TestViewModel to the binding.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.question.TestViewModel;

public abstract class FragmentAiFunSelfBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FragmentAiFunSelfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView= recyclerView;
        this.refreshLayout= refreshLayout;
    }
    /**
     * The subclass's setVariable routes variable id 1 here after casting the value.
     */
    public abstract void setViewModel(@Nullable TestViewModel viewModel);

}
