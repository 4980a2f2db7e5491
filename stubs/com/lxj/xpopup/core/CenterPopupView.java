// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (XPopup not served): a popup whose content, inflated
// from getImplLayoutId(), sits in the middle of the screen (PopupInfo.popupWidth sets its width when above 0).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected View getPopupContentView() {
        return centerPopupContainer;
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            addImplView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false));
        }
    }

    /** Puts the content view into the centred container. */
    protected void addImplView(View implView) {
        if (popupInfo != null && popupInfo.popupWidth > 0) {
            implView.getLayoutParams().width = popupInfo.popupWidth;
        }
        centerPopupContainer.addView(implView);
    }
}
