/*
 * Holds typed references to a tab layout and a ViewPager2 for the lucky detail screen, supplied by
 * a subclass through the positional constructor. Implementing setViewModel is left to that
 * subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorbevik.lucky.LuckyDetailViewModel;

public abstract class ActivityLuckyDetailBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityLuckyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView tipText, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        // The argument named viewPager2 is stored in the field named viewPager.
        this.viewPager = viewPager2;
    }

    public abstract void setViewModel(@Nullable LuckyDetailViewModel viewModel);
}
