/*
 * Base binding for the manage screen; it takes three text views by position but exposes no view
 * fields and declares no setViewModel.
 */
package com.synetro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityManageBinding extends ViewDataBinding {

    public ActivityManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView tipText, TextView manage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
