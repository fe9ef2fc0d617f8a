// Stand-in for XPopup (not served here): popup life-cycle callback; override what is needed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    /** The popup is on screen. */
    public void onShow() {
    }

    /** The popup has gone (dismiss(), back key or outside touch). */
    public void onDismiss() {
    }
}
