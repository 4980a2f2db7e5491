/*
 * Holds the test list layout's RecyclerView, SwipeRefreshLayout and title TextView as public final
 * fields. The generated subclass finds the three views and passes them in this constructor's
 * order, which it follows by cast position rather than by slot number. ViewDataBinding is set up
 * first with the binding component, root and observed field count. setViewModel is abstract and
 * receives a TestViewModel.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.question.TestViewModel;

/**
 * Test list page: the back text and a list under a SwipeRefreshLayout.
 */
public abstract class FragmentTestBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;

    public FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable TestViewModel viewModel);

}
