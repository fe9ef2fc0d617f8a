/*
 * Shows the status page for one project, using state and isShelve injected from the launch intent
 * to pick which of three panels is visible. The project code appears on every panel and can be
 * copied by long press. A tap on the phone item opens a call dialog for the cached service number,
 * or for the bundled resource number when none is cached.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

public class DemandTipsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.examineV)
    View examineV;
    @BindView(R.id.examineErrV)
    View examineErrV;
    @BindView(R.id.demandCodeTv)
    TextView demandCodeTv;
    @BindView(R.id.demandErrCodeTv)
    TextView demandErrCodeTv;
    @BindView(R.id.stateErrTv)
    TextView stateErrTv;
    @BindView(R.id.reasonTv)
    TextView reasonTv;

    @BindView(R.id.shelveStateV)
    View shelveStateV;
    @BindView(R.id.shelveCodeTv)
    TextView shelveCodeTv;


    @Autowired
    int state;

    @Autowired
    boolean isShelve;

    @Autowired(name = "code")
    String code;

    @Autowired(name = "reason")
    String reason;

    @Override
    protected int getContentView() {
        return R.layout.activity_demand_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("");
        titleBar.setLineColor(getResources().getColor(R.color.white));
        titleBar.setOnTitleBarListener(this);

        // Exactly one panel shows: isShelve wins, otherwise state 1 shows examineV and any other
        // state, for example 2 or 0, shows examineErrV.
        examineV.setVisibility(!isShelve && state == 1 ? View.VISIBLE : View.GONE);
        examineErrV.setVisibility(!isShelve && state != 1 ? View.VISIBLE : View.GONE);

        shelveStateV.setVisibility(isShelve ? View.VISIBLE : View.GONE);

        demandCodeTv.setText("项目编号：" + code);
        demandErrCodeTv.setText("项目编号：" + code);
        shelveCodeTv.setText("项目编号：" + code);

        // Only state 2 gets its own message and the reason line; every other state falls back to
        // the second message with the reason hidden.
        stateErrTv.setText(state == 2 ? "审核不通过" : "项目已取消");
        reasonTv.setText("原因：" + reason);
        reasonTv.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.shelvePhoneTv})
    void onViewClicked(View view) {
        if (view.getId() == R.id.shelvePhoneTv) {//咨询客服
            String phone = TsdCache.getServicePhone();
            // A null or empty cached number falls back to the phone_service string resource.
            DialogUtil.showCallPhone(this, TextUtils.isEmpty(phone) ? getResources().getString(R.string.phone_service) : phone);
        }
    }

    @OnLongClick({R.id.demandCodeTv, R.id.demandErrCodeTv, R.id.shelveCodeTv})
    void onLongClicked(View view) {
        switch (view.getId()) {
            case R.id.demandCodeTv:
            case R.id.demandErrCodeTv:
            case R.id.shelveCodeTv:
                StringUtils.copy(this, code);
                ToastUtil.showToast(this, "复制成功");
                break;
        }
    }
}
