package com.selvenor.widget;

import android.content.Context;

import com.selvenor.listener.PalmPaintLineListener;

/**
 * Draws the life line of the palm as PalmHeartLineView draws the heart line, and reports its progress as the
 * life line.
 */
public class PalmLifeLineView extends PalmHeartLineView {

    public PalmLifeLineView(Context context) {
        super(context);
        TAG = "PalmLifeLineView";
    }

    @Override
    protected void retOnDraw(PalmPaintLineListener listener, float value) {
        listener.retLifeOnDraw(value);
    }
}
