/*
 * Centered popup with two tap targets: the content image opens the route "/tsd/rank/list" through
 * ARouter and then closes the popup, while the close image only closes it.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.CenterPopupView;
import com.galrimex.zdh.R;

/**
 * 企业榜单提醒弹窗
 */
public class RankTipsDialog extends CenterPopupView {

    public RankTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.rankContentIv).setOnClickListener(view -> {
            // Navigation is requested before dismiss, so the popup closes after the next screen
            // has been asked for.
            ARouter.getInstance().build("/tsd/rank/list").navigation();
            dismiss();
        });
        findViewById(R.id.rankCloseIv).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_rank_tips;
    }
}
