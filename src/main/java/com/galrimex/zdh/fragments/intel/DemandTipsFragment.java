/*
 * Shows one of three panels about a purchase demand, chosen by the injected state and isShelve
 * arguments, and lets the user copy the project code or call the service line. onCreateView only
 * inflates the layout. onLazyLoad then sets visibility and texts, so the views must already be
 * bound and the arguments injected.
 */
package com.galrimex.zdh.fragments.intel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

public class DemandTipsFragment extends BaseFragment {
    @BindView(R.id.examineV)
    View examineV;
    @BindView(R.id.examineErrV)
    View examineErrV;
    @BindView(R.id.stateErrTv)
    TextView stateErrTv;
    @BindView(R.id.reasonTv)
    TextView reasonTv;
    @BindView(R.id.demandCodeTv)
    TextView demandCodeTv;
    @BindView(R.id.demandErrCodeTv)
    TextView demandErrCodeTv;
    @BindView(R.id.shelveStateV)
    View shelveStateV;
    @BindView(R.id.shelveCodeTv)
    TextView shelveCodeTv;

    @Autowired
    int state;
    @Autowired
    boolean isShelve;
    @Autowired
    String code;
    @Autowired
    String reason;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_demand_tips);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Exactly one panel shows, and isShelve takes precedence over state. Otherwise state 1
        // shows the review panel and any other state shows the error panel; for example state 2
        // gives the 审核不通过 title with the reason line, while state 3 gives 项目已取消 and hides the
        // reason.
        examineV.setVisibility(!isShelve && state == 1 ? View.VISIBLE : View.GONE);
        examineErrV.setVisibility(!isShelve && state != 1 ? View.VISIBLE : View.GONE);
        shelveStateV.setVisibility(isShelve ? View.VISIBLE : View.GONE);

        demandCodeTv.setText("项目编号：" + code);
        // All code views get the same text, because which one is on screen depends on the panel.
        demandErrCodeTv.setText("项目编号：" + code);
        shelveCodeTv.setText("项目编号：" + code);

        stateErrTv.setText(state == 2 ? "审核不通过" : "项目已取消");
        reasonTv.setText("原因：" + reason);
        reasonTv.setVisibility(state == 2 ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.shelvePhoneTv)
    void onViewClicked(View view) {
        if (view.getId() == R.id.shelvePhoneTv) {
            // An empty cached service phone falls back to the phone_service string resource.
            String phone = TsdCache.getServicePhone();
            DialogUtil.showCallPhone(context, TextUtils.isEmpty(phone) ? getResources().getString(R.string.phone_service) : phone);
        }
    }

    @OnLongClick({R.id.demandCodeTv, R.id.demandErrCodeTv, R.id.shelveCodeTv})
    void onLongClicked(View v) {
        switch (v.getId()) {
            case R.id.demandCodeTv:
            case R.id.demandErrCodeTv:
            case R.id.shelveCodeTv:
                // All three code views copy the same code value, so they share one case body.
                StringUtils.copy(context, code);
                ToastUtil.showToast(context, "复制成功");
                break;
            default:
                break;
        }
    }
}
