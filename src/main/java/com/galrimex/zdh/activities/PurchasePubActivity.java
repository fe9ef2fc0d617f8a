/*
 * Runs a two-step form for publishing or editing a purchase demand: step one shows the
 * basic-information panel, and step two shows the requester and other-requirements panels. The
 * launch fields set by the injector pick the mode: edit, republish, publish from a case, or a
 * fresh publish that prefills from a cached draft. On submit each panel validates itself and
 * writes its values into one shared request map, which is posted to a create, create-from-case or
 * update endpoint. Back steps back from step two where allowed; otherwise it may offer to keep or
 * discard the draft.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.response.PurchasePubResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.SoftHideKeyBoardUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.components.PurchasePubView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PurchasePubActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.basePubV)
    PurchasePubView basePubV;
    @BindView(R.id.xqPubV)
    PurchasePubView xqPubV;
    @BindView(R.id.otherPubV)
    PurchasePubView otherPubV;
    @BindView(R.id.okBtnTv)
    TextView okBtnTv;

    @Override
    protected int getContentView() {
        return R.layout.activity_purchase_pub;
    }

    Demand demand;
    boolean isEdit;
    boolean isRepublic;//是否为重新发布
    String caseId;//案例id不为空，则是从案例过来发布需求
    boolean isLike;//从案例过来且为相似需求时，跳过基础信息，直接进入下一步
    String source;//发布需求来源，为空时为0

    /**
     * False shows step one and true shows step two. Only updateFormState turns this into
     * visibility and button text, so call it after every change.
     */
    boolean isNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        if (TextUtils.isEmpty(source)) {
            source = "0";
        }
        // A fresh publish replaces any injected demand with the cached draft, and the panels below
        // prefill from it; edit and republish keep the injected demand.
        if (!isEdit && !isRepublic) {
            demand = TsdCache.getPurchaseDemandFromCache();
        }
        titleBar.setOnTitleBarListener(this).setTitle("发布项目");
        //基础信息
        basePubV.setTitle("基础信息").setTitleTips("（必填）")
                .setEditable(isEdit).setRepublic(isRepublic)
                .setList(basePubV.getPurchaseBaseViews(demand));
        //需求方信息
        xqPubV.setTitle("需求方信息")
                .setEditable(isEdit).setRepublic(isRepublic)
                .setTitleTips("（必填，仅用于平台匹配，严控可见权限）")
                .setList(xqPubV.getPurchaseInfoList(demand));
        //其他需求
        otherPubV.setTitle("其他需求")
                .setEditable(isEdit).setRepublic(isRepublic)
                .setTitleTips("（选填）")
                .setList(otherPubV.getOtherList(demand));
        // A similar-demand case publish opens straight on step two. The basic panel is built but
        // never shown, and setParamValue leaves its values out.
        if (isFromCase() && isLike) {
            //从案例发布且为相似需求时直接进入下一步
            isNext = true;
        }
        updateFormState();
    }

    void updateFormState() {
        basePubV.setVisibility(isNext ? View.GONE : View.VISIBLE);
        xqPubV.setVisibility(isNext ? View.VISIBLE : View.GONE);
        otherPubV.setVisibility(isNext ? View.VISIBLE : View.GONE);
        okBtnTv.setText(isNext ? "寻找集成商" : "下一步");
    }

    /**
     * Takes one action per press, checked in order. If on step two, it steps back, except for a
     * similar-demand case publish, which has no step one to return to. Otherwise, for a fresh
     * publish where any panel reports cached content, it asks whether to keep the draft. Otherwise
     * it closes normally. For example, a case publish with isLike true on step two falls through
     * to the draft check.
     */
    @Override
    public void onBackPressed() {
        if (!isFromCase() && isNext) {
            isNext = false;
            updateFormState();
        } else if (isFromCase() && !isLike && isNext) {
            isNext = false;
            updateFormState();
        } else if (!isEdit && !isRepublic && (basePubV.isCache() || xqPubV.isCache() || otherPubV.isCache())) {
            DialogUtil.showSimpleDialog(this, "提示", "是否要保存草稿", "不保存", "保存", new SimplePopup.SimpleClickListener() {
                @Override
                public void onLeft(SimplePopup popup) {
                    super.onLeft(popup);
                    // Discarding clears the draft cache before closing; the save choice closes
                    // without clearing it.
                    TsdCache.setDemandToCache(null);
                    finish();
                }

                @Override
                public void onRight(SimplePopup popup) {
                    super.onRight(popup);
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the basic panel first, then to the base class; the other two panels
        // receive none.
        basePubV.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.okBtnTv)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okBtnTv:
                // On step two, a similar-demand case publish validates only the requester panel,
                // and other modes validate all three. checkMust returning true means a panel
                // failed, and the first failure stops the later checks.
                if (isNext) {
                    if (isFromCase() && isLike) {
                        if (xqPubV.checkMust()) {
                            return;
                        }
                    } else {
                        if (basePubV.checkMust()
                                || xqPubV.checkMust()
                                || otherPubV.checkMust()) {
                            return;
                        }
                    }
                } else {
                    // On step one, a passing basic panel only advances to step two; nothing is
                    // sent until the next press.
                    if (basePubV.checkMust()) {
                        return;
                    } else {
                        isNext = true;
                        updateFormState();
                        return;
                    }
                }
                if (isEdit) {
                    editPurchaseInfo();
                } else {
                    pubPurchaseInfo();
                }
                break;
        }
    }

    //发布采购需求
    void pubPurchaseInfo() {
        showLoading();
        // Case publishes go to the create-from-case endpoint with the case id and a similar flag
        // of "1" or "0"; others go to the v2 create endpoint. Both carry platform and source.
        RequestParams params = new RequestParams(isFromCase() ?
                "v1/purchase-buyers/create-from-case" : "v2/purchase-buyers/create");
        Map<String, Object> map = params.getJsonParams();
        map.put("platform", "app");
        if (isFromCase()) {
            map.put("caseId", caseId);
            map.put("similar", isLike ? "1" : "0");
        }
        map.put("source", source);
        setParamValue(map);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse rep) {
                // Success clears the draft cache, then opens a tips page. Case publishes pass the
                // project code, and other publishes pass the project id.
                TsdCache.setDemandToCache(null);
                PurchasePubResponse response = (PurchasePubResponse) rep;
                hideLoading();
                if (isFromCase()) {
                    ARouter.getInstance().build("/tsd/demand/tips")
                            .withInt("state", 1)
                            .withString("code", response.getData().getProjectCode())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/tsd/tips")
                            .withString("title", "发布项目")
                            .withString("route", "/tsd/fragment/tips/purchase/pub")
                            .withString("pId", response.getData().getProjectId())
                            .navigation();
                }
                finish();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            protected Class classOf() {
                return PurchasePubResponse.class;
            }
        });
    }

    //编辑采购需求
    void editPurchaseInfo() {
        showLoading();
        RequestParams params = new RequestParams("v2/purchase-buyers/update");
        Map<String, Object> map = params.getJsonParams();
        // Editing needs the injected demand, whose project id names the record to update; isEdit
        // also skips the cache load in onCreate, so this demand is not replaced.
        map.put("projectId", demand.getProjectId());
        map.put("platform", "app");
        setParamValue(map);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "操作成功");
                // Broadcasts the purchase-detail refresh event on the default bus before closing.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
                finish();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Each panel writes its own values into the shared map. The condition reduces to
     * !(isFromCase() && isLike), so the basic panel is skipped only for a similar-demand case
     * publish, matching the step-two validation.
     */
    public void setParamValue(Map<String, Object> map) {
        if (!isFromCase() || (isFromCase() && !isLike)) {
            basePubV.setParamValue(map);
        }
        xqPubV.setParamValue(map);
        otherPubV.setParamValue(map);
        Timber.i("setParamValue:"+GTool.get().toJson(map));
    }

    /**
     * Any non-empty caseId marks a case publish; both null and "" count as not from a case.
     */
    public boolean isFromCase() {
        return !TextUtils.isEmpty(caseId);
    }
}
