/*
 * Holds the profile layout's RecyclerView and SwipeRefreshLayout as public final fields. The
 * generated subclass fills them once through this constructor, after ViewDataBinding is set up
 * with the binding component, root and observed field count. setViewModel stays abstract, and the
 * subclass's setVariable sends variable id 1 to it with a ProfileViewModel.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.viewmodel.ProfileViewModel;

/**
 * Profile page: a list (with its header views) under a SwipeRefreshLayout.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

}
