// Stand-in for XPopup's com.lxj.xpopup.impl.FullScreenPopupView (XPopup not served): a popup whose content,
// inflated from getImplLayoutId(), fills the whole screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            View implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            implView.setClickable(true);
            addView(implView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
