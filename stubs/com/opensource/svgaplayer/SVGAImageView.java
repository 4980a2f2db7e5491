package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's SVGAImageView: a plain ImageView that plays no SVGA animation. It
 * shows whatever image it is given (android:src). Start and stop only change whether it counts
 * as animating; a stop that clears (clearsAfterStop, or clearsAfterDetached when it is detached
 * while animating) removes the image.
 */
public class SVGAImageView extends ImageView {

    private boolean isAnimating = false;
    private final boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void startAnimation() {
        isAnimating = true;
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        isAnimating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isAnimating) {
            stopAnimation(clearsAfterDetached);
        }
    }
}
