package com.selvenor.widget;

import android.content.Context;

import com.selvenor.listener.PalmPaintLineListener;

/**
 * Draws the wisdom line of the palm as PalmHeartLineView draws the heart line, and reports its progress as the
 * wisdom line.
 */
public class PalmWisdomLineView extends PalmHeartLineView {

    public PalmWisdomLineView(Context context) {
        super(context);
        TAG = "PalmWisdomLineView";
    }

    @Override
    protected void retOnDraw(PalmPaintLineListener listener, float value) {
        listener.retWisdomOnDraw(value);
    }
}
