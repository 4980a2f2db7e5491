// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnSelectListener (XPopup not served): a row of a
// CenterListPopupView was tapped.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
