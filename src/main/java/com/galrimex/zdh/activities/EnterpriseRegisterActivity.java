/*
 * Offers three registration choices and routes to the matching page when one is tapped, then
 * closes itself once the PERFECTION_TO_HOME event arrives. The two enterprise options open the
 * same join route with the same tips text and differ only in the auth flag.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;

public class EnterpriseRegisterActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.enterpriseUser)
    ConstraintLayout enterpriseUser;

    @BindView(R.id.enterpriseAuth)
    ConstraintLayout enterpriseAuth;

    @BindView(R.id.enterpriseJoin)
    ConstraintLayout enterpriseJoin;


    @Override
    protected int getContentView() {
        return R.layout.activity_enterprise_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("企业用户注册");
        // Passing this sends title bar callbacks to this activity's listener methods.
        titleBar.setOnTitleBarListener(this);
    }

    @OnClick({R.id.enterpriseAuth, R.id.enterpriseUser, R.id.enterpriseJoin})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enterpriseUser: //非认证企业入驻
                ARouter.getInstance().build("/tsd/intel/join").withString("fromTips", "仅3步，即可完成入驻").withBoolean("auth", false).navigation();
                break;

            case R.id.enterpriseAuth: // 认证企业入驻
                ARouter.getInstance().build("/tsd/intel/join").withString("fromTips", "仅3步，即可完成入驻").withBoolean("auth", true).navigation();
                break;

            case R.id.enterpriseJoin: // 企业员工入驻
                // The staff option goes to a separate route with no extras.
                ARouter.getInstance().build("/tsd/enterprise/join").navigation();
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // The base handler runs first; this override only adds finishing on PERFECTION_TO_HOME and
        // ignores other events.
        super.onMessageEvent(messageEvent);
        if (messageEvent.getEvent() == Conf.Event.PERFECTION_TO_HOME) {
            finish();
        }
    }
}
