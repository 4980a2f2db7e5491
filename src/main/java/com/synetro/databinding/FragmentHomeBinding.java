/*
 * Holds a TabLayout, a ViewPager2 and an ImageView from a layout, passed in by a generated
 * subclass that finds them by id. setViewModel is declared so that a HomeViewModel can be handed
 * to the binding.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorbevik.viewmodel.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView imageView;

    /**
     * The order of the view parameters is tabLayout, viewPager, imageView, and the subclass must
     * pass the array slots in that order.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , ViewPager2 viewPager
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout= tabLayout;
        this.viewPager= viewPager;
        this.imageView= imageView;
    }
    /**
     * The subclass's setVariable routes variable id 1 here.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

}
