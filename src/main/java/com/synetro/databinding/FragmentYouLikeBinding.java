/*
 * Holds the liked tests layout's single RecyclerView as a public final field, passed in by the
 * generated subclass after ViewDataBinding is set up. setViewModel is abstract and typed to
 * YouLikeViewModel.
 */
package com.synetro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevik.viewmodel.YouLikeViewModel;

/**
 * Liked tests: one list.
 */
public abstract class FragmentYouLikeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentYouLikeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable YouLikeViewModel viewModel);

}
