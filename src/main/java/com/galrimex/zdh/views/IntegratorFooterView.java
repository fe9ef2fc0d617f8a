/*
 * Shows a footer strip whose tip and button text follow a status code, and routes a button tap to
 * a join screen or a status screen. Callers set the code with setState and the review remark with
 * setExamineRemark. Both are stored in fields that the click handler reads later, so they should
 * be set before the user taps. Codes "0", "1" and "3" are handled; any other code leaves the texts
 * unchanged and makes a tap do nothing.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

import timber.log.Timber;

public class IntegratorFooterView extends BaseView {
    String state;

    @BindView(R.id.joinTipsTv)
    TextView joinTipsTv;
    @BindView(R.id.joinRZTv)
    TextView joinRZTv;

    public IntegratorFooterView(Context context) {
        super(context);
    }

    public IntegratorFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegratorFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_integrator_footer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the annotated fields and the click handler against the root view. The fields stay
        // null until this runs, so setState must not be called before onCreate.
        ButterKnife.bind(this, getRootView());
    }

    @OnClick(R.id.joinRZTv)
    void onViewClicked(View view) {
        if (view.getId() == R.id.joinRZTv) {
            // Requires setState to have run first, because switching on a null string throws
            // NullPointerException.
            switch (state) {
                case "0":// 立即入驻
                    join();
                    break;
                case "1":// 查看进度
                case "3":// 补充资料
                    // Codes "1" and "3" share one status route. isError is true only for "3", and
                    // reason carries whatever setExamineRemark last stored, which may be null.
                    ARouter.getInstance().build("/tsd/integrator/join/state")
                            .withBoolean("isError", "3".equals(state))
                            .withString("fromTips", "仅3步，即可查看更多项目")
                            .withString("reason", examineRemark)
                            .navigation();
                    break;
            }
        }
    }

    public IntegratorFooterView setState(String state) {
        Timber.i("IntegratorFooterView:" + state);

        this.state = state;

        switch (state) {
            case "0":// 立即入驻
                joinTipsTv.setText("入驻成为集成商，查看更多项目");
                joinRZTv.setText("立即入驻");
                break;
            case "1":// 查看进度
                joinTipsTv.setText("已提交入驻申请，正在审核中");
                joinRZTv.setText("查看进度");
                break;
            case "3":// 补充资料
                joinTipsTv.setText("提交的资料审核不通过");
                joinRZTv.setText("补充资料");
                break;
        }

        return this;
    }

    void join() {
        ARouter.getInstance().build("/tsd/intel/join")
                .withString("fromTips", "仅3步，即可查看更多项目")
                .withBoolean("auth", false)
                .navigation();
    }

    String examineRemark;

    public IntegratorFooterView setExamineRemark(String examineRemark) {
        this.examineRemark = examineRemark;
        return this;
    }
}
