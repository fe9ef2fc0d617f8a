/*
 * Shows a terms screen with three rows. Each row opens the web route and passes a different
 * agreement page as its "url" extra. The title is set in onCreate, and clicks reach onViewClicked
 * through the view binding.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("条款说明");
        titleBar.setOnTitleBarListener(this);
    }

    /**
     * One handler serves all three rows, and the clicked view's id picks the page. For example, a
     * tap on serviceLl opens the service agreement. Ids not listed fall to default and do nothing.
     */
    @OnClick({R.id.privacyLl, R.id.userLl, R.id.serviceLl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacyLl:
                ARouter.getInstance().build("/tsd/web")
                        .withString("url", "https://agreements.example/app/privacy_agreement.html")
                        .navigation();
                break;
            case R.id.serviceLl:
                ARouter.getInstance().build("/tsd/web")
                        .withString("url", "https://agreements.example/app/service_agreement.html")
                        .navigation();
                break;
            case R.id.userLl:
                ARouter.getInstance().build("/tsd/web")
                        .withString("url", "https://agreements.example/app/user_agreement.html")
                        .navigation();
                break;
            default:
                break;
        }
    }
}
