/*
 * A plain View with no behavior of its own, built from layout XML through the AttributeSet
 * constructor or from code.
 */
package com.selvenor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
//implement constructors
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public StatusBarView(Context context) {
        super(context);
    }
}
