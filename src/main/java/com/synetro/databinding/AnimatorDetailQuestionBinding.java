/*
 * Holds the views of a layout whose root is a RelativeLayout. A generated subclass finds the views
 * by id and passes them to this constructor. Callers then reach the root through the public
 * rootLayout field.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvenor.widget.AutoScrollRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class AnimatorDetailQuestionBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public AnimatorDetailQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, SVGAImageView svgaImageView,
                                            RelativeLayout relativeLayout,TextView englishText, AutoScrollRecyclerView scrollRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout=relativeLayout;
    }
}
