/*
 * Shows the publish-success layout with two buttons. One opens the purchase detail page for pId;
 * the other posts CHANGE_TO_MY_DEMANDS on EventBus. Both buttons then finish the host activity.
 */
package com.galrimex.zdh.fragments.tips;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布项目成功：可查看刚发布的项目（pId），或去“我的项目”。
 */
public class PurchasePubSuccessFragment extends BaseFragment {

    String pId;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_purchase_pub_success);
        // Without arguments, pId stays null and the detail page opens with a null projectId.
        pId = getArguments() == null ? null : getArguments().getString("pId");
        getContentView().findViewById(R.id.detailBtnTv).setOnClickListener(v -> {
            ARouter.getInstance().build("/tsd/purchase/detail")
                    .withString("projectId", pId)
                    .navigation();
            // Finishing after navigating means that pressing back on the detail page skips this
            // notice.
            context.finish();
        });
        getContentView().findViewById(R.id.myProjectBtnTv).setOnClickListener(v -> {
            // 首页切到“项目”页的“我询价的项目”
            EventBus.getDefault().post(new MessageEvent(Conf.Event.CHANGE_TO_MY_DEMANDS));
            context.finish();
        });
    }
}
