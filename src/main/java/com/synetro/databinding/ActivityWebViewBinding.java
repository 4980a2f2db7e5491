/*
 * Keeps the web view layout's WebView as a final field and declares setViewModel for a
 * WebViewModel. A subclass supplies the views by position.
 */
package com.synetro.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorbevik.viewmodel.WebViewModel;

/**
 * Abstract, so a subclass must implement setViewModel and supply the views.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    /**
     * Arguments are positional; titleText and tipText are both TextView, so swapping them still
     * compiles.
     */
    public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, RelativeLayout pageText, TextView tipText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        // webView is the only view this class stores.
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable WebViewModel ViewModel);
}
