// Stand-in for XPopup (not served here): where an attached popup opens; the app uses Bottom.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
