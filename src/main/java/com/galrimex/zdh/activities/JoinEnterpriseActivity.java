/*
 * Lets an employee join an enterprise through the JoinEnterpriseView form, which checks required
 * fields, fills the request and handles the enterprise picker result. The activity only shows
 * loading, posts the form as JSON to v2/inte-staff/add-business, and handles the answer. On
 * success it records the join in TsdCache, broadcasts two events and closes itself; on failure it
 * shows the server message and the form stays as it was.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.components.JoinEnterpriseView;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业员工入驻：选择企业、填写企业编码、姓名和职位后提交。
 */
public class JoinEnterpriseActivity extends BaseActivity {

    JoinEnterpriseView joinEnterpriseV;

    @Override
    protected int getContentView() {
        return R.layout.activity_join_enterprise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("加入企业");
        titleBar.setOnTitleBarListener(this);
        joinEnterpriseV = findViewById(R.id.joinEnterpriseV);
        // The form gets null as its data before the submit button is wired.
        joinEnterpriseV.setData(null);
        findViewById(R.id.okBtnTv).setOnClickListener(v -> postJoin());
    }

    void postJoin() {
        // checkMust 为 true 表示有必填项未填，已提示
        if (joinEnterpriseV.checkMust()) {
            return;
        }
        showLoading();
        // The form writes its values into params, so it has to be filled before postJson is
        // called.
        RequestParams params = new RequestParams("v2/inte-staff/add-business");
        joinEnterpriseV.setParams(params);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "提交成功");
                // The cache flag is set before the events are posted, so any receiver that reads
                // TsdCache already sees the completed join.
                TsdCache.setPerfectionJoin(true);
                // 关闭注册入口和完善信息页
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PERFECTION_TO_HOME));
                EventBus.getDefault().post(new MessageEvent(Conf.Event.JOIN_SUCCESS));
                finish();
            }

            @Override
            protected void onNo(int code, String msg) {
                // Loading is hidden on both outcomes, and the form keeps its input so the user can
                // correct it and resubmit.
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 企业列表的选择结果交给表单
        joinEnterpriseV.onActivityResult(requestCode, resultCode, data);
        // The form gets the result first, then the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
