/*
 * Connects the web view layout to ActivityWebViewBinding. The constructor has mapBindings fill a
 * five-slot array and casts four slots into the superclass's positional parameters. It then clears
 * the root LinearLayout's tag, registers the root and requests a first rebind. mDirtyFlags, under
 * the instance lock, tracks whether a rebind is pending between invalidateAll and executeBindings.
 * setVariable accepts only variable id 1.
 */
package com.synetro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorbevik.viewmodel.WebViewModel;
import com.synetro.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    // Maps view ids of the layout to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pageText, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.tipText, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    /**
     * Nonzero means a rebind is pending; it is read and written only inside synchronized blocks.
     */
    public long mDirtyFlags = -1L;

    public ActivityWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (titleText) goes first and slot 1 (pageText, a RelativeLayout) second, matching
        // the superclass parameters rather than slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (WebView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Scheduled after setRootTag, with every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true only for id 1; a non-null value of another type throws
            // ClassCastException.
            if (1 == variableId) {
                setViewModel((WebViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebViewModel ViewModel) {
    }

    @Override
    public void executeBindings() {
        // Clearing the flag ends the pending state until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
