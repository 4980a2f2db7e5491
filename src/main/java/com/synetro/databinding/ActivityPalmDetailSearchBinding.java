/*
 * Holds typed references to the palm detail search screen's views: three progress bars, four image
 * views, four SVGA animation views and three frame layouts. A subclass finds these views and
 * passes them to the constructor by position, and the constructor stores these fourteen widgets as
 * fields. Implementing setViewModel is left to the subclass.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.palm.PalmDetailSearchViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityPalmDetailSearchBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBarOne;

    @NonNull
    public final ImageView imageViewOne;

    @NonNull
    public final SVGAImageView svgaImageOne;

    @NonNull
    public final ProgressBar progressBarTwo;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final SVGAImageView svgaImageTwo;

    @NonNull
    public final FrameLayout frameLayoutOne;

    @NonNull
    public final ImageView imageViewThree;

    @NonNull
    public final FrameLayout frameLayoutTwo;

    @NonNull
    public final FrameLayout frameLayoutThree;

    @NonNull
    public final SVGAImageView svgaImageThree;

    @NonNull
    public final ProgressBar progressBarThree;

    @NonNull
    public final ImageView imageViewFour;

    @NonNull
    public final SVGAImageView svgaImageFour;

    /**
     * Eighteen view arguments follow the three base ones. Many of them share a type, so a swapped
     * argument still compiles and silently binds the wrong view.
     */
    public ActivityPalmDetailSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ProgressBar progressBarOne, ImageView imageViewOne,
            SVGAImageView svgaImageOne, RelativeLayout leftContainer, ProgressBar progressBarTwo,
            ImageView imageViewTwo, SVGAImageView svgaImageTwo, LinearLayout DetailContainerOne,
            FrameLayout frameLayoutOne, ImageView imageViewThree, FrameLayout frameLayoutTwo,
            FrameLayout frameLayoutThree, SVGAImageView svgaImageThree, TextView tipText,
            ProgressBar progressBarThree, ImageView imageViewFour, SVGAImageView svgaImageFour) {
        super(_bindingComponent, _root, _localFieldCount);
        // Groups one and two each arrive as progress bar, image and animation view, in that order.
        this.progressBarOne = progressBarOne;
        this.imageViewOne = imageViewOne;
        this.svgaImageOne = svgaImageOne;
        this.progressBarTwo = progressBarTwo;
        this.imageViewTwo = imageViewTwo;
        this.svgaImageTwo = svgaImageTwo;
        this.frameLayoutOne = frameLayoutOne;
        this.imageViewThree = imageViewThree;
        // imageViewThree sits between frameLayoutOne and frameLayoutTwo in the argument list.
        this.frameLayoutTwo = frameLayoutTwo;
        this.frameLayoutThree = frameLayoutThree;
        // progressBarThree comes after tipText in the parameter list, not beside svgaImageThree.
        this.svgaImageThree = svgaImageThree;
        this.progressBarThree = progressBarThree;
        // Group four (image, then animation view) follows progressBarThree at the end of the list.
        this.imageViewFour = imageViewFour;
        this.svgaImageFour = svgaImageFour;
    }

    public abstract void setViewModel(@Nullable PalmDetailSearchViewModel viewModel);
}
