// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnConfirmListener (XPopup not served): the confirm button of
// a ConfirmPopupView was tapped.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
