// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (XPopup not served): the animation a popup asks for.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
