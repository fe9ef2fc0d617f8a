// Stand-in for XPopup's BasePopupView (not served here): a full-window view shown in its own
// transparent Dialog over the activity. getImplLayoutId() is inflated into a content box; onCreate()
// runs once, before the first show, while the popup is still its own root view. The shaded area
// around the content dismisses on touch, the back key dismisses, as PopupInfo says.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The shaded area; the content box sits inside it. */
    private final FrameLayout shadowLayer;
    protected final FrameLayout contentBox;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        shadowLayer = new FrameLayout(context);
        contentBox = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = popupInfo.maxHeight;
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightSpec);
                    heightSpec = MeasureSpec.makeMeasureSpec(size > 0 ? Math.min(size, max) : max, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        // Touches on the content never fall through to the shaded area.
        contentBox.setClickable(true);
        shadowLayer.addView(contentBox);
        addView(shadowLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated and before the first show. */
    protected void onCreate() {
    }

    /** Where the content box sits in the shaded area: centred by default. */
    protected LayoutParams contentParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Top of the shaded area, in this view's coordinates: 0 (the whole window) by default. */
    protected int shadowTop() {
        return 0;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
            onCreate();
        }
        contentBox.setLayoutParams(contentParams());
        shadowLayer.setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        Dialog shown = dialog;
        dialog.setOnDismissListener(d -> {
            if (getParent() != null && dialog == shown) ((ViewGroup) getParent()).removeView(this);
            if (popupInfo.callback != null) popupInfo.callback.onDismiss();
        });
        dialog.show();
        placeShadow();
        // Placed again once the window has its place on screen.
        post(this::placeShadow);
        if (popupInfo.callback != null) popupInfo.callback.onShow();
        return this;
    }

    private void placeShadow() {
        LayoutParams lp = (LayoutParams) shadowLayer.getLayoutParams();
        int top = Math.max(0, shadowTop());
        if (lp.topMargin != top) {
            lp.topMargin = top;
            shadowLayer.setLayoutParams(lp);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches outside the content box reach here.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss();
        return true;
    }
}
