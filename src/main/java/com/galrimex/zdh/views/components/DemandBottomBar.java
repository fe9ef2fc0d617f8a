/*
 * The bottom bar of a demand page, which either shows the current status of the user's application
 * or shows the apply area. onCreate binds the child views and click handlers. The apply button
 * checks the agreement checkbox first and then calls onApply on the listener; the contact text
 * calls callPhone. setDemand switches between the status row and the apply area by a state code.
 * setCooperationType sets the cooperation label, the agreement-link text and the contact wording.
 * showContact toggles the contact entry.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

/**
 * 需求底部状态及报名栏
 */
public class DemandBottomBar extends BaseView {
    TextView cooperationBottomBarTv, bottomBarStateTv, bmBtnTv, bmTipsTv, contactPhoneTv;
    View bmLl, bottomBarStateV, totalBaoTagLl;
    ImageView bottomBarStateIv;
    CheckBox checkBoxCb;

    public DemandBottomBar(Context context) {
        super(context);
    }

    public DemandBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        totalBaoTagLl = findViewById(R.id.totalBaoTagLl);
        cooperationBottomBarTv = findViewById(R.id.cooperationBottomBarTv);
        bmLl = findViewById(R.id.bmLl);
        bottomBarStateTv = findViewById(R.id.bottomBarStateTv);
        bottomBarStateIv = findViewById(R.id.bottomBarStateIv);
        bottomBarStateV = findViewById(R.id.bottomBarStateV);
        checkBoxCb = findViewById(R.id.checkBoxCb);
        bmBtnTv = findViewById(R.id.bmBtnTv);
        bmTipsTv = findViewById(R.id.bmTipsTv);
        contactPhoneTv = findViewById(R.id.contactPhoneTv);
        // Applying is blocked with a toast until the checkbox is ticked; after that it is
        // forwarded only if a listener is set.
        bmBtnTv.setOnClickListener(view -> {
            if (!checkBoxCb.isChecked()) {
                ToastUtil.showToast(context, "请先阅读并同意结算规范");
                return;
            }
            if (onBottomBarListener != null) {
                onBottomBarListener.onApply();
            }
        });
        contactPhoneTv.setOnClickListener(v -> {
            if (onBottomBarListener != null) {
                onBottomBarListener.callPhone();
            }
        });
    }

    public void showContact(String isContact) {
        // Only the exact string "1" shows the contact entry; null or any other value hides it.
        boolean contact = "1".equals(isContact);
        contactPhoneTv.setVisibility(contact ? VISIBLE : GONE);
    }

    /**
     * The state must not be null, since a switch on a null String throws NullPointerException. An
     * unknown code leaves both areas as they were.
     */
    public void setDemand(String state, boolean isPriority) {
        switch (state) {
            case "WSH":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("报名已提交，等待审核资质");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "YJZ":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("报名已截止");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_cancel);
                break;
            case "YSH":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                // isPriority matters only in this state, choosing between the two labels.
                bottomBarStateTv.setText(isPriority ? "资质审核通过" : "项目匹配");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "QTZ":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("商务洽谈中");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "ZZZ":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("方案制作中");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "YQR":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("待确认方案");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "YQD":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("已签订合同");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "YZZ":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("合作中止");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_cancel);
                break;
            case "YCJ":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("项目成交");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_correct);
                break;
            case "WZB":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("未中标");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_cancel);
                break;
            case "YQX":
                bottomBarStateV.setVisibility(VISIBLE);
                bmLl.setVisibility(GONE);
                bottomBarStateTv.setText("项目已取消");
                bottomBarStateIv.setBackgroundResource(R.mipmap.project_status_cancel);
                break;
            // Both codes hide the status row and show the apply area, so the user can apply
            // (again).
            case "BMZ":
            case "WTG":
                bottomBarStateV.setVisibility(GONE);
                bmLl.setVisibility(VISIBLE);
                break;
        }
    }

    public interface OnBottomBarListener {
        void onApply();

        void callPhone();
    }

    OnBottomBarListener onBottomBarListener;

    public DemandBottomBar setOnBottomBarListener(OnBottomBarListener onBottomBarListener) {
        this.onBottomBarListener = onBottomBarListener;
        return this;
    }

    /**
     * Mapping: "1" shows the cooperation tag, labels it "总包", adds the 总包 agreement link and uses
     * the broker contact text. "2" shows the tag labelled "撮合". Any other value, null included,
     * hides the tag and omits the cooperation link. Each view is null-checked, so this skips views
     * that are not bound instead of throwing.
     */
    public DemandBottomBar setCooperationType(String cooperation) {
        boolean isZong = "1".equals(cooperation);
        boolean isCooperation = isZong || "2".equalsIgnoreCase(cooperation);
        boolean isTz = "1".equals(cooperation);
        if (totalBaoTagLl != null) {
            totalBaoTagLl.setVisibility(isCooperation ? VISIBLE : GONE);
        }
        if (cooperationBottomBarTv != null) {
            cooperationBottomBarTv.setText(isTz ? "总包" : "撮合");
        }
        // Builds the agreement sentence from link tags; the cooperation link and its trailing
        // separator are added only for cooperation types "1" and "2".
        String tipsStr = "报名即视为同意" + (isCooperation ? TsdTagHandler.createTag((isZong ? "总包合作方式" : "撮合合作方式") + "、", "https://assets.example/pages/cooperation.html") : "") +
                TsdTagHandler.createTag("服务费结算规范" + "、", "https://assets.example/pages/rule.html") +
                TsdTagHandler.createTag("品质协议", "https://assets.example/pages/quality_rule.html") + "及" +
                TsdTagHandler.createTag("廉洁协议", "https://assets.example/pages/honest_rule.html");
        if (bmTipsTv != null) {
            // Renders the tag markup as HTML with the app's tag handler, so each agreement name
            // becomes a link.
            HtmlParser.setHtml(bmTipsTv, tipsStr, CommonUtil.getTsdTagHandler(getContext()));
        }
        if (contactPhoneTv != null) {
            contactPhoneTv.setText(isTz ? "联系项目经纪人" : "联系需求方");
        }
        return this;
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_demand_bottom_bar;
    }
}
