/*
 * Holds a RecyclerView and a SwipeRefreshLayout from a layout, passed in by a generated subclass
 * that finds them by id. setViewModel is declared so that a LuckyDetailViewModel can be handed to
 * the binding.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.lucky.LuckyDetailViewModel;

public abstract class FragmentLuckyDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FragmentLuckyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView= recyclerView;
        this.refreshLayout= refreshLayout;
    }
    /**
     * The subclass's setVariable forwards variable id 1 here.
     */
    public abstract void setViewModel(@Nullable LuckyDetailViewModel viewModel);

}
