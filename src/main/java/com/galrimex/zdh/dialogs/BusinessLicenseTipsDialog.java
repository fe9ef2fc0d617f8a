/*
 * Bottom popup showing image requirements under a title bar. Its close icon on the left dismisses
 * it, and a button dismisses it and then forwards the click to the listener set by
 * setClickCallback.
 */
package com.galrimex.zdh.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;

public class BusinessLicenseTipsDialog extends BottomPopupView {
    TitleBar titleBar;

    public BusinessLicenseTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftIcon(R.mipmap.tsd_title_close_dark);
        titleBar.setTitle("图片要求");
        // The cast assumes the title bar's parent is a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        // Moves the bar down by the status bar height; the context must be an Activity for this
        // cast.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight((Activity) getContext()) * 1;
        titleBar.setLayoutParams(layoutParams);
        // Only the left icon does anything; title and right clicks are ignored.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                dismiss();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        findViewById(R.id.toPubTv).setOnClickListener(v -> {
            // Dismisses first, then forwards the tapped view to the listener if one is set.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
    }

    View.OnClickListener onClickListener;

    public BusinessLicenseTipsDialog setClickCallback(View.OnClickListener clickCallback) {
        this.onClickListener = clickCallback;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_business_license_tips;
    }

}
