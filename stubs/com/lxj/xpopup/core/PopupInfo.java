// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup not served): the options of one popup, read by
// BasePopupView when it is shown, touched outside, sent Back or dismissed. popupAnimation, isDestroyOnDismiss,
// isDarkStatusBar, isViewMode, enableDrag, isMoveUpToKeyboard and autoOpenSoftInput are kept but change nothing
// here: popups appear without animation, always as a view over the activity, and are not dragged.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Back closes the popup (it is consumed either way). */
    public Boolean isDismissOnBackPressed = true;
    /** A touch outside the content closes the popup. */
    public Boolean isDismissOnTouchOutside = true;
    /** Buttons and list rows of the built-in popups close the popup after telling their listener. */
    public Boolean autoDismiss = true;
    /** A translucent black layer lies behind the content. */
    public Boolean hasShadowBg = true;
    public PopupAnimation popupAnimation = null;
    /** Content width in px; 0 or less keeps the layout's own width. */
    public int popupWidth;
    /** The popup is meant for one showing. */
    public boolean isDestroyOnDismiss = false;
    public boolean isDarkStatusBar = false;
    public boolean isViewMode = false;
    public boolean enableDrag = true;
    public Boolean isMoveUpToKeyboard = true;
    public Boolean autoOpenSoftInput = false;
    public XPopupCallback xPopupCallback;
}
