// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnCancelListener (XPopup not served): the cancel button of a
// ConfirmPopupView was tapped.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
