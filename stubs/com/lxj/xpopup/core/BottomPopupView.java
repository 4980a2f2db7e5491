// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView (XPopup not served): a popup whose content, inflated
// from getImplLayoutId(), lies across the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Unlike XPopup, this stub shows the bottom content at once, with no slide-in and no drag down to
 * close.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        bottomPopupContainer.setClickable(true);
        addView(bottomPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected View getPopupContentView() {
        return bottomPopupContainer;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            bottomPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false));
        }
    }
}
