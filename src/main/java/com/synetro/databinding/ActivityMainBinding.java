/*
 * Holds typed references to the main screen's content frame, an image view, a tab layout and a
 * relative container, supplied by position from a subclass. Implementing setViewModel is left to
 * that subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.dorbevik.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final RelativeLayout relativeContainer;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, FrameLayout frameContainer, ImageView imageView1,
            CommonTabLayout tabLayout, LinearLayout tabContainer, RelativeLayout relativeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        // The field imageView takes the third widget argument, imageView1, not the first argument
        // named imageView. The subclass passes the popupImage view in that position.
        this.imageView = imageView1;
        this.tabLayout = tabLayout;
        this.relativeContainer = relativeContainer;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
