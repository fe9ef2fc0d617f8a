// Stand-in for XPopup's PartShadowPopupView (not served here): a full-width drop-down that opens
// below the Builder's atView; only the area below that view is shaded.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected int shadowTop() {
        if (popupInfo.atView == null) return 0;
        int[] anchor = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        return anchor[1] + popupInfo.atView.getHeight() - self[1];
    }
}
