/*
 * Holds seven views of the subscription offer layout as public final fields, among them two lists,
 * the banner and the refresh layout. The generated subclass finds them and passes them to this
 * constructor by position, after ViewDataBinding is set up with the binding component, root and
 * observed field count. setViewModel is abstract and receives a PlayReadyViewModel.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.googlesub.PlayReadyViewModel;
import com.selvenor.widget.AutoScrollRecyclerView;
import com.youth.banner.Banner;

/**
 * Subscription offer: the close icon, the top image, the video banner, the scrolling sample list,
 * the product list and the terms text, under a SwipeRefreshLayout.
 */
public abstract class FragmentPlayWaitBinding extends ViewDataBinding {
    @NonNull
    public final AutoScrollRecyclerView autoPollRecyclerView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView subtitleText;
    /**
     * Although it is named titleText, this field is an ImageView. The subclass fills it from the
     * view whose id is titleIv.
     */
    @NonNull
    public final ImageView titleText;

    /**
     * imageView and titleText are both ImageViews, so a swapped cast in the subclass would compile
     * and fill the wrong field.
     */
    public FragmentPlayWaitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoScrollRecyclerView autoPollRecyclerView
        , Banner banner
        , ImageView imageView
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView subtitleText
        , ImageView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoPollRecyclerView = autoPollRecyclerView;
        this.banner = banner;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable PlayReadyViewModel viewModel);

}
