/*
 * Shows one project's detail screen. On create, on every refresh and after each successful action,
 * it posts a status check for projectId. From the reply it decides whether the cached user created
 * the project, swaps a routed fragment into the container and restyles the title bar, or shows a
 * deleted-project or retry popup instead. Events from elsewhere stop the spinner, force a refresh,
 * or hand over the Demand that drives the title bar's right button. That button opens either the
 * republish page or an edit popup, whose options lead to the edit, stop sign-up, cancel-project
 * and cancel sign-up requests.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.PurchaseCheckData;
import com.galrimex.zdh.data.model.PurchaseCheckDetail;
import com.galrimex.zdh.data.model.PurchaseCheckUser;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.data.response.PurchaseCheckResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.ApplyStopDialog;
import com.galrimex.zdh.dialogs.DateTimePicker;
import com.galrimex.zdh.dialogs.PurchaseEditDialog;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

/**
 * 项目详情页：先查看项目状态，再根据用户身份（创建者 / 集成商）展示对应内容
 */
public class PurchaseDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by PurchaseDetailActivity_ViewBinding; the event handler and request callbacks
     * null-check it before touching the spinner.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Detail fragment last built by getDemandDetailFragment, kept so that onActivityResult can
     * pass results to it.
     */
    private Fragment demandDetailFragment;

    /**
     * Filled from the "projectId" intent extra by the injector class. It is sent as projectId in
     * every request here and given to the detail fragment as pId.
     */
    @Autowired
    String projectId;
    /**
     * Set only by the PURCHASE_DETAIL_UPDATE event; while it is null, onRightClick does nothing.
     */
    Demand mDemand;
    /**
     * Recomputed by each status check as the inverse of isCreator, so a user with no cached id
     * counts as an integrator. It selects which title-button rules apply.
     */
    boolean isIntegrator;

    @Override
    protected int getContentView() {
        return R.layout.activity_purchase_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pull-to-refresh calls onRefresh, and the title bar listener routes right-button taps to
        // onRightClick.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        refreshLayout.setOnRefreshListener(this);
        titleBar.setOnTitleBarListener(this);

        // The spinner is switched on by hand because no pull gesture started this first load;
        // getPurchaseCheck's callbacks switch it off.
        refreshLayout.setRefreshing(true);
        getPurchaseCheck();
    }

    /** 更新标题栏样式 */
    void initTitleBar(String title, boolean isLightTheme) {
        // The light theme gives a white bar, dark text, dark back icon and dark status-bar font;
        // otherwise the bar uses the base colour with white text and icon. Example: a creator
        // outside the tips case gets isLightTheme false, hence a base-coloured bar.
        titleBar.setTitle(title);
        titleBar.setBackgroundColor(getResources().getColor(isLightTheme ? R.color.white : R.color.base));
        titleBar.setLineVisible(false);
        titleBar.setTitleColor(getResources().getColor(isLightTheme ? R.color.font_dark : R.color.white));
        titleBar.setLeftIcon(isLightTheme ? R.mipmap.tsd_title_back_dark : R.mipmap.tsd_title_back_white);

        immersionBar
                .statusBarColor(isLightTheme ? R.color.white : R.color.base)
                .statusBarDarkFont(isLightTheme)
                .init();
    }

    void addFragment(Fragment fragment) {
        // Uses replace, so each status check swaps out whatever fragment the previous check put
        // into containerFl.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFl, fragment)
                .commit();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // event & click
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.PURCHASE_REFRESH_STOP:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case Conf.Event.PURCHASE_DETAIL_UPDATE:
                // The event value overwrites mDemand even when null. A null value then returns
                // before the title bar is touched, leaving the right button as it was.
                mDemand = (Demand) event.getValue();
                if (mDemand == null) {
                    return;
                }
                // An isShelve of "1" hides the right button for both roles; otherwise each role's
                // status rules decide.
                boolean shelve = "1".equals(mDemand.getIsShelve());
                if (isIntegrator) { // 集成商
                    if (shelve) {
                        titleBar.getRightView().setVisibility(View.GONE);
                    } else {
                        updateTitleRightBtnByIntegrator(mDemand.getStatus());
                    }
                } else { // 采购商
                    if (shelve) {
                        titleBar.getRightView().setVisibility(View.GONE);
                    } else {
                        updateTitleRightBtnByPurchase(mDemand.getStatus());
                    }
                }
                break;
            case Conf.Event.PURCHASE_DETAIL_REFRESH:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                // Same path as a pull-to-refresh, with the spinner switched on first because no
                // gesture did it.
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getPurchaseCheck();
    }

    void updateTitleRightBtnByIntegrator(String demandState) {
        // The button shows if the status allows sharing or cancelling sign-up. The dark more-icon
        // matches the light title bar that integrators get.
        boolean isShareable = StateUtils.isShareableByIntegrator(demandState);
        boolean isCancel = StateUtils.isApplyCancelByIntegrator(demandState);
        boolean isHide = !isShareable && !isCancel;

        titleBar.getRightView().setVisibility(isHide ? View.GONE : View.VISIBLE);
        titleBar.setRightIcon(R.mipmap.tsd_ic_title_more);
    }

    void updateTitleRightBtnByPurchase(String demandState) {
        // For "BTG" or "YQX" the icon is cleared and the button becomes white republish text;
        // onRightClick sends these two statuses to the publish route.
        boolean isReject = "BTG".equals(demandState);
        boolean isCancel = "YQX".equals(demandState);
        if (isReject || isCancel) {
            titleBar.setRightIcon(null);
            titleBar.setRightTitle("重新发布");
            titleBar.setRightColor(getResources().getColor(R.color.white));
            titleBar.getRightView().setVisibility(View.VISIBLE);
            return;
        }

        // Any one of the four status checks keeps the white more-icon visible; if none holds, the
        // button is hidden.
        boolean isShareable = StateUtils.isShareableByPurchase(demandState);
        boolean isEditable = StateUtils.isEditableByPurchase(demandState);
        boolean isCancelable = StateUtils.isCancelableByPurchase(demandState);
        boolean isStoppable = StateUtils.isStopApplyByPurchase(demandState);
        boolean isHidden = !isShareable && !isEditable && !isCancelable && !isStoppable;

        titleBar.setRightIcon(R.mipmap.tsd_ic_title_more_white);
        titleBar.getRightView().setVisibility(isHidden ? View.GONE : View.VISIBLE);

    }

    /**
     * Visibility rule checked on tap. "BTG" returns true at once, while "YQX" goes through the
     * StateUtils checks like any other status.
     */
    boolean isShowTitleRightBtnByPurchase(String demandState) {
        if ("BTG".equals(demandState)) {
            return true;
        }
        boolean isShareable = StateUtils.isShareableByPurchase(demandState);
        boolean isEditable = StateUtils.isEditableByPurchase(demandState);
        boolean isCancelable = StateUtils.isCancelableByPurchase(demandState);
        boolean isStoppable = StateUtils.isStopApplyByPurchase(demandState);
        return isShareable || isEditable || isCancelable || isStoppable;
    }

    boolean isShowTitleRightBtnByIntegrator(String demandState) {
        boolean isShareable = StateUtils.isShareableByIntegrator(demandState);
        boolean isCancel = StateUtils.isApplyCancelByIntegrator(demandState);
        return isShareable || isCancel;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Nothing to act on until a PURCHASE_DETAIL_UPDATE event has delivered the demand.
        if (mDemand == null) {
            return;
        }
        boolean isReject = "BTG".equals(mDemand.getStatus());
        boolean isCancel = "YQX".equals(mDemand.getStatus());
        // Only a non-integrator with a "BTG" or "YQX" project reaches this branch. It opens the
        // publish page with isRepublic and the whole demand, and the popup is skipped.
        if (!isIntegrator && (isReject || isCancel)) {
            ARouter.getInstance()
                    .build("/tsd/purchase/pub")
                    .withSerializable("demand", mDemand)
                    .withBoolean("isRepublic", true)
                    .navigation();
            return;
        }
        // Both role checks are tried whatever isIntegrator is. The popup receives the role and
        // status, and reports the chosen option back to onOption.
        if (isShowTitleRightBtnByIntegrator(mDemand.getStatus()) || isShowTitleRightBtnByPurchase(mDemand.getStatus())) {
            new XPopup.Builder(this)
                    .asCustom(new PurchaseEditDialog(this)
                            .setShareData(new ShareData(mDemand.getShareIcon(), mDemand.getShareTitle(), mDemand.getShareDesc(), mDemand.getShareUrl()))
                            .setIntegrator(isIntegrator)
                            .setStatus(mDemand.getStatus())
                            .setOnPurchaseEditCallback(option -> {
                                onOption(option);
                            })
                    ).show();
        }
    }

    /** 0.编辑 1.停止报名 2.取消项目 3.取消报名 */
    void onOption(int option) {
        switch (option) {
            case 0: // 编辑
                ARouter.getInstance()
                        .build("/tsd/purchase/pub")
                        .withSerializable("demand", mDemand)
                        .withBoolean("isEdit", true)
                        .navigation();
                break;
            case 1: // 停止报名
                // The server end time is converted to local form for display; postApplyTime
                // converts the submitted value back with localTimeToNet.
                final String endTimeLocal = StringUtils.netTimeToLocal(mDemand.getEndTime());
                showStopApplyDialog(endTimeLocal);
                break;
            case 2: // 取消项目
                showCancelDialog();
                break;
            case 3: // 取消报名
                showApplyCancelDialog();
                break;
        }

    }

    void showStopApplyDialog(String endTime) {
        // Editing the time opens the picker, and the picker's callback reopens this dialog with
        // the picked time. Dialog and picker can therefore alternate until stopApply submits.
        new XPopup.Builder(this)
                .asCustom(new ApplyStopDialog(this)
                        .setEndTime(endTime)
                        .setOnApplyStopCallback(new ApplyStopDialog.OnApplyStopCallback() {
                            @Override
                            public void editTime() {
                                showSelectTimeDialog();
                            }

                            @Override
                            public void stopApply(String endTime) {
                                postApplyTime(endTime);
                            }
                        })
                ).show();
    }

    /**
     * 选择时间
     */
    void showSelectTimeDialog() {
        new XPopup.Builder(this)
                .asCustom(new DateTimePicker(this)
                        .setTitle("选择截止报名时间")
                        .setEnableLast(false)
                        .setOnDateTimeCallback((dialog, timeStr) -> showStopApplyDialog(timeStr))
                ).show();
    }

    void showCancelDialog() {
        // Only onRight is overridden, so only the confirm button posts the cancel.
        DialogUtil.showSimpleDialog(this,
                "提示",
                "取消后，项目将被终止。若已匹配集成商的，集成商将不可见。",
                "取消", "确认", new SimplePopup.SimpleClickListener() {
                    @Override
                    public void onRight(SimplePopup popup) {
                        super.onRight(popup);
                        postCancel();
                    }
                });
    }

    void postCancel() {
        showLoading("取消中…");

        // Form post (getParams with post), unlike the JSON pair used for cancel-apply and the
        // status check; params and sender must match.
        RequestParams params = new RequestParams("v1/purchase-buyers/cancel");
        params.getParams().put("projectId", projectId);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // On success the loader closes, the spinner shows and the status check reruns,
                // which rebuilds the fragment and title bar from fresh data.
                hideLoading();

                ToastUtil.showToast(getActivity(), "操作成功");
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                onRefresh();
            }

            @Override
            protected void onNo(int code, String msg) {
                // On failure the loader closes and the server message is toasted; nothing is
                // reloaded.
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    void postApplyTime(String endTime) {
        showLoading("请求中…");

        RequestParams params = new RequestParams("v1/purchase-buyers/set-end-time");
        HttpParams p = params.getParams();
        p.put("projectId", projectId);
        // endTime arrives in local form from the stop dialog and is converted to the server format
        // here.
        p.put("endTime", StringUtils.localTimeToNet(endTime));
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();

                ToastUtil.showToast(getActivity(), "操作成功");
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                onRefresh();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    void showApplyCancelDialog() {
        DialogUtil.showSimpleDialog(this,
                "提示",
                "确定要取消报名？",
                "取消", "确定", new SimplePopup.SimpleClickListener() {
                    @Override
                    public void onRight(SimplePopup popup) {
                        postApplyCancel();
                    }
                });
    }

    void postApplyCancel() {
        showLoading("请求中…");
        RequestParams params = new RequestParams("v1/purchase-buyers/cancel-apply");
        // JSON body, so it is sent with postJson to match getJsonParams.
        params.getJsonParams().put("projectId", projectId);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();

                ToastUtil.showToast(getActivity(), "操作成功");
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                onRefresh();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    // 查看项目状态
    void getPurchaseCheck() {
        RequestParams params = new RequestParams("v1/purchase-buyers/check-pro-status");
        params.getJsonParams().put("projectId", projectId);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // The spinner stops before any branching, so it is off for every success outcome.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // classOf below names PurchaseCheckResponse as the reply type this cast expects.
                PurchaseCheckResponse checkResponse = (PurchaseCheckResponse) response;
                String userId = TsdCache.getUserId();
                PurchaseCheckData data = checkResponse.getData();
                PurchaseCheckUser user = data.getUser();
                PurchaseCheckDetail detail = data.getDetail();
                // A projectIsDelete of "1" in any letter case counts as deleted. This check comes
                // before the role split, so both roles get the blocking dialog.
                boolean isDeleted = "1".equalsIgnoreCase(detail.getProjectIsDelete());
                // Creator means the cached user id is non-empty and equals createdUser, ignoring
                // case.
                boolean isCreator = !TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(detail.getCreatedUser());
                isIntegrator = !isCreator;
                if (isDeleted) {
                    // The dialog is posted to the main looper 500 ms later rather than shown at
                    // once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showProjectDelDialog(), 500L);
                } else {
                    String title = "项目详情";
                    if (isCreator) {
                        // A creator whose project has source "1" and status "DSH", "BTG" or "YQX"
                        // gets the tips fragment and a light bar with an empty title. Any other
                        // creator gets the detail fragment under a base-coloured bar.
                        boolean isFromOutCase = getFromCaseState(detail) != -1;
                        addFragment(isFromOutCase ? getDemandTipsFragment(detail) : getDemandDetailFragment(true));
                        initTitleBar(isFromOutCase ? "" : title, isFromOutCase);
                    } else {
                        // Integrator content follows isExamine. "0" and "2" show the join-state
                        // fragment, "1" shows the detail fragment, and "3" routes to the join page
                        // and finishes this screen. Any other value adds nothing and leaves the
                        // bar as it was.
                        switch (user.getIsExamine()) {
                            case "0":
                            case "2": {
                                addFragment(getIntegratorJoinStateFragment(user));
                                initTitleBar("集成商入驻", true);
                            }
                            break;
                            case "1":
                            {
                                addFragment(getDemandDetailFragment(true));
                                initTitleBar(title, true);
                            }
                            break;
                            case "3":
                            {
                                ARouter.getInstance()
                                        .build("/tsd/intel/join")
                                        .withString("fromTips", "仅3步，即可查看项目详情")
                                        .withBoolean("auth", false)
                                        .navigation();
                                finish();
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            protected void onNo(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // An empty server message is replaced by a generic network text, and the retry
                // popup is posted 500 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(() -> showCheckError(TextUtils.isEmpty(msg) ? "网络不给力哦" : msg), 500L);
            }

            @Override
            protected Class classOf() {
                return PurchaseCheckResponse.class;
            }
        });
    }

    /**
     * 仅 source==1 时有效，否则返回 -1
     */
    int getFromCaseState(PurchaseCheckDetail info) {
        // Example: source "1" with status "YQX" gives 3. Source "0" gives -1 whatever the status,
        // and source "1" with any other status also gives -1.
        boolean isSource = "1".equalsIgnoreCase(info.getSource());
        if (!isSource) {
            return -1;
        }

        switch (info.getStatus()) {
            case "DSH":
                return 1;
            case "BTG":
                return 2;
            case "YQX":
                return 3;
        }
        return -1;
    }

    SimplePopup showProjectDelDialog() {
        // Outside touches and the back key do not dismiss this popup; its only button finishes the
        // activity.
        return (SimplePopup) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this)
                        .setTitle("提示")
                        .setSubTitle("项目记录已失效或已删除")
                        .setRightText("知道了")
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                            @Override
                            public void onRight(SimplePopup popup) {
                                super.onRight(popup);
                                finish();
                            }
                        })
                ).show();
    }

    SimplePopup showCheckError(String msg) {
        // Also not dismissable. Left finishes the activity; right reruns getPurchaseCheck, which
        // posts this popup again if the request fails again.
        return (SimplePopup) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this)
                        .setTitle("提示")
                        .setSubTitle(msg)
                        .setLeftText("返回")
                        .setRightText("重新请求")
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                            @Override
                            public void onLeft(SimplePopup popup) {
                                super.onLeft(popup);
                                finish();
                            }

                            @Override
                            public void onRight(SimplePopup popup) {
                                super.onRight(popup);
                                getPurchaseCheck();
                            }
                        })
                ).show();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 路由 跳转

    Fragment getIntegratorJoinStateFragment(PurchaseCheckUser user) {
        // isError is true only for isExamine "2", so "0" shows the join state without the error
        // flag; fromTips is sent empty.
        return (Fragment) ARouter.getInstance().build("/tsd/integrator/fragment/join/state")
                .withString("reason", user.getExamineRemark())
                .withBoolean("isError", "2".equals(user.getIsExamine()))
                .withString("inteId", user.getInteId())
                .withString("fromTips", "")
                .navigation();
    }

    Fragment getDemandDetailFragment(boolean isRefresh) {
        // With false, the cached instance is returned when there is one. With true, as each status
        // check passes, a new instance always replaces the cache.
        if (demandDetailFragment != null && !isRefresh) {
            return demandDetailFragment;
        }

        // isIntegrator must already be set by the status check, because it is copied into the
        // fragment when the fragment is built.
        demandDetailFragment = (Fragment) ARouter.getInstance().build("/tsd/fragment/purchase/detail")
                .withString("pId", projectId)
                .withBoolean("isIntegrator", isIntegrator)
                .navigation();
        return demandDetailFragment;
    }

    Fragment getDemandTipsFragment(PurchaseCheckDetail info) {
        // state comes from getFromCaseState, so it is 1, 2 or 3 when called from the creator
        // branch.
        return (Fragment) ARouter.getInstance().build("/tsd/fragment/demand/tips")
                .withInt("state", getFromCaseState(info))
                .withString("code", info.getCode())
                .withString("reason", info.getExamineRemark())
                .withBoolean("isShelve", "1".equals(info.getIsShelve()))
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 将结果转交给详情 fragment
        getDemandDetailFragment(false).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
