/*
 * Holds typed references to the image-processing screen's views: an image, two frame layouts, a
 * progress bar, an SVGA animation view, a text view, an auto-scrolling recycler view and an
 * overlay view. A subclass locates these views and hands them to the constructor by position.
 * Implementing setViewModel is left to that subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvenor.widget.AutoScrollRecyclerView;
import com.dorbevik.face.ImageProcessViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityImageProcesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final FrameLayout frameOverlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SVGAImageView svgaImageView;

    @NonNull
    public final TextView englishText;

    @NonNull
    public final AutoScrollRecyclerView recyclerView;

    /**
     * Typed as a plain View, so any widget passed in that position is accepted.
     */
    @NonNull
    public final View rootOverlay;

    /**
     * Arguments are positional and must match the Impl's super call.
     */
    public ActivityImageProcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView imageView, FrameLayout frameContainer,
            FrameLayout frameOverlay, ProgressBar progressBar, SVGAImageView svgaImageView,
            TextView englishText, AutoScrollRecyclerView recyclerView, View rootOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        // frameContainer and frameOverlay share a type, so swapping their arguments would still
        // compile but would bind the wrong layouts.
        this.frameOverlay = frameOverlay;
        this.progressBar = progressBar;
        this.svgaImageView = svgaImageView;
        this.englishText = englishText;
        this.recyclerView = recyclerView;
        this.rootOverlay = rootOverlay;
    }

    public abstract void setViewModel(@Nullable ImageProcessViewModel viewModel);
}
