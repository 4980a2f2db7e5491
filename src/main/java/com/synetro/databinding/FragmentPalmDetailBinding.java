/*
 * Holds four views of a layout: two TextViews, a RecyclerView and a SwipeRefreshLayout. A
 * generated subclass finds them by id and passes them in. setViewModel is declared so that a
 * PalmDetailViewModel can be handed to the binding.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.palm.PalmDetailViewModel;

public abstract class FragmentPalmDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The parameter order is primaryText, recyclerView, secondaryText, refreshLayout. A subclass
     * must pass its array slots in this order, since adjacent parameters share types and a swap
     * would still compile.
     */
    public FragmentPalmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText
        , RecyclerView recyclerView
        , TextView secondaryText
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText= primaryText;
        this.recyclerView= recyclerView;
        this.secondaryText= secondaryText;
        this.refreshLayout= refreshLayout;
    }
    /**
     * Implemented by a subclass, which receives a PalmDetailViewModel or null.
     */
    public abstract void setViewModel(@Nullable PalmDetailViewModel viewModel);

}
