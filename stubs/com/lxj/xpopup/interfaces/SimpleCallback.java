// Stand-in for XPopup's com.lxj.xpopup.interfaces.SimpleCallback (XPopup not served): an XPopupCallback whose
// methods do nothing, for callers to override what they need.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
