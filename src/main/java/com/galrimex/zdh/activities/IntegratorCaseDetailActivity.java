/*
 * Shows one integrator case loaded from the server by caseId and, for editable cases, offers edit,
 * delete and open-status actions. onCreate sets up the title bar, refresh layout, both media lists
 * and the image pager, then calls getCaseDetail, whose success callback stores the case in aCase
 * and fills every view. mVideoList and mImageList are shared with their adapters and refilled in
 * place on each load. Pull-to-refresh, a successful open-status change and an UPDATE_CASE_DETAIL
 * event all reload the case, while a successful delete posts UPDATE_CASE_LIST and leaves the
 * screen. Actions that need aCase do nothing until the first load has succeeded.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.PhotoListAdapter;
import com.galrimex.zdh.adapters.layoutmanager.OnViewPagerListener;
import com.galrimex.zdh.adapters.layoutmanager.ViewPagerLayoutManager;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.CaseNew;
import com.galrimex.zdh.data.model.ShareData;
import com.galrimex.zdh.data.response.IntegratorCaseDetailResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.CaseEditDialog;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.CaseDetailBottomBarView;
import com.galrimex.zdh.views.pager.VideoCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 集成商案例详情
 */
public class IntegratorCaseDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Decides whether the more icon, the action dialog and the rejection banner appear, and is
     * passed to the bottom bar and the dialog; it must hold its value when onCreate runs.
     */
    boolean isEditable;
    /**
     * Sent with every request this screen makes, and written onto each loaded case as its id.
     */
    String caseId;


    @BindView(R.id.caseDetailBottomBar)
    CaseDetailBottomBarView caseDetailBottomBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.hyTv)
    TextView hyTv;
    @BindView(R.id.gyTv)
    TextView gyTv;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.projectNameTv)
    TextView projectNameTv;
    @BindView(R.id.productNameTv)
    TextView productNameTv;
    @BindView(R.id.videoLl)
    View videoLl;
    @BindView(R.id.videoRecycler)
    RecyclerView videoRecycler;
    @BindView(R.id.imgLl)
    View imgLl;
    @BindView(R.id.scrollV)
    NestedScrollView scrollV;
    @BindView(R.id.beforeConWorkerNum)
    TextView beforeConWorkerNum;
    @BindView(R.id.beforeConCapacity)
    TextView beforeConCapacity;
    @BindView(R.id.beforeConYieldRate)
    TextView beforeConYieldRate;
    @BindView(R.id.afterConWorkerNum)
    TextView afterConWorkerNum;
    @BindView(R.id.afterConCapacity)
    TextView afterConCapacity;
    @BindView(R.id.afterConYieldRate)
    TextView afterConYieldRate;
    @BindView(R.id.imageRecycler)
    RecyclerView imageRecycler;
    @BindView(R.id.imgIndicator)
    MagicIndicator imgIndicator;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.caseExamineErrReasonTv)
    TextView caseExamineErrReasonTv;
    @BindView(R.id.caseExamineErrV)
    View caseExamineErrV;
    @BindView(R.id.lockTipsTv)
    TextView lockTipsTv;


    /**
     * The adapters are built on mVideoList and mImageList, so those lists are cleared and refilled
     * rather than replaced, letting notifyDataSetChanged show the new items.
     */
    PhotoListAdapter videoListAdapter;
    PhotoListAdapter imageListAdapter;
    List<String> mVideoList = new ArrayList<>();
    List<String> mImageList = new ArrayList<>();
    /**
     * Stays null until the first detail request succeeds; showCaseEditDialog, editCase and the
     * share-count update check for that.
     */
    CaseNew aCase;


    @Override
    protected int getContentView() {
        return R.layout.activity_integrator_case_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering this activity routes taps on the right icon to onRightClick.
        titleBar.setOnTitleBarListener(this);
        if (isEditable) {
            titleBar.setRightIcon(R.mipmap.tsd_ic_title_more);
        }
        titleBar.setTitle("案例详情");

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        refreshLayout.setOnRefreshListener(this);
        // The spinner runs until the first request finishes, and both callbacks of getCaseDetail
        // switch it off.
        refreshLayout.setRefreshing(true);

        videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Images page horizontally one at a time, and each page change is passed to the dot
        // indicator.
        imageRecycler.setLayoutManager(new ViewPagerLayoutManager(this, RecyclerView.HORIZONTAL, false).setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Passing a zero offset and then selecting moves the dots straight to the new page
                // with no partial slide.
                imgIndicator.onPageScrolled(position, 0, 0);
                imgIndicator.onPageSelected(position);
            }
        }));

        videoListAdapter = new PhotoListAdapter(mVideoList, true);
        imageListAdapter = new PhotoListAdapter(mImageList, false);
        videoRecycler.setAdapter(videoListAdapter);
        imageRecycler.setAdapter(imageListAdapter);


        getCaseDetail();

        // A tap opens the viewer at that position over the whole image list.
        imageListAdapter.setOnItemClickListener((adapter, view, position) -> DialogUtil.showViewer(getActivity(), position, mImageList));
        // A tap opens the player route with the tapped video's URL.
        videoListAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/tsd/video/player")
                        .withString("url", mVideoList.get(position))
                        .navigation());
        // Puts the page at the top when it first appears.
        scrollV.scrollTo(0,0);
    }

    /**
     * 初始化图片指示器
     */
    void initIndicator() {
        VideoCircleNavigator navigator = new VideoCircleNavigator(this);
        // One dot per image, so this must run after mImageList has been refilled.
        navigator.setCircleCount(mImageList.size());
        navigator.setNormalCircleColor(getResources().getColor(R.color.progress_bg));
        navigator.setFollowTouch(false);
        navigator.setSelectedCircleColor(getResources().getColor(R.color.base));
        // Tapping a dot jumps the pager to that image.
        navigator.setCircleClickListener(index -> imageRecycler.scrollToPosition(index));
        imgIndicator.setNavigator(navigator);
        // Each reload resets both the dots and the pager to the first image.
        imgIndicator.onPageScrolled(0, 0, 0);
        imgIndicator.onPageSelected(0);
        imageRecycler.scrollToPosition(0);
    }

    /**
     * 获取案例详情
     */
    void getCaseDetail() {
        // caseId goes in as a plain parameter through post, whereas the open and delete requests
        // send JSON through postJson.
        RequestParams params = new RequestParams("v1/integrator-case/case-detail");
        params.getParams().put("caseId", caseId);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                IntegratorCaseDetailActivity.this.refreshLayout.setRefreshing(false);
                // The cast holds because classOf names this response type.
                IntegratorCaseDetailResponse iCaseResponse = (IntegratorCaseDetailResponse) response;
                aCase = iCaseResponse.getData();
                // Stamping caseId onto the case lets share-count events and the edit dialog match
                // it by id.
                aCase.setId(caseId);
                caseDetailBottomBar
                        .setData(aCase)
                        .setEditable(isEditable);

                // Blank fields show as "--" through formatValue.
                timeTv.setText(formatValue(aCase.getCreateTime()));
                projectNameTv.setText(formatValue(aCase.getProjectName()));
                productNameTv.setText(formatValue(aCase.getProductName()));
                gyTv.setText(formatValue(aCase.getCraftsName()));
                hyTv.setText(formatValue(aCase.getIndustryName()));

                beforeConWorkerNum.setText(formatValue(aCase.getUseBeforeEmploying()));
                beforeConCapacity.setText(formatValue(aCase.getUseBeforeCapacity()));
                beforeConYieldRate.setText(formatValue(aCase.getUseBeforeYield()));
                afterConWorkerNum.setText(formatValue(aCase.getUseAfterEmploying()));
                afterConCapacity.setText(formatValue(aCase.getUseAfterCapacity()));
                afterConYieldRate.setText(formatValue(aCase.getUseAfterYield()));

                List<String> videoList = aCase.getVideo();
                // A null or empty list hides the whole video section and leaves mVideoList
                // untouched.
                boolean hasVideo = videoList != null && videoList.size() != 0;
                Timber.i("video->" + hasVideo + ";" + videoList);
                videoLl.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
                videoRecycler.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
                if (hasVideo) {
                    mVideoList.clear();
                    mVideoList.addAll(videoList);
                    videoListAdapter.notifyDataSetChanged();
                }

                List<String> imgList = aCase.getWmkImg();
                boolean hasImg = imgList != null && imgList.size() != 0;
                Timber.i("imgList->" + hasImg + ";" + imgList);
                imgLl.setVisibility(hasImg ? View.VISIBLE : View.GONE);
                imageRecycler.setVisibility(hasImg ? View.VISIBLE : View.GONE);
                if (hasImg) {
                    mImageList.clear();
                    mImageList.addAll(imgList);
                    imageListAdapter.notifyDataSetChanged();
                    initIndicator();
                    // Dots appear only when there are at least two images; with one image they
                    // stay hidden.
                    imgIndicator.setVisibility(mImageList.size() > 1 ? View.VISIBLE : View.GONE);
                }

                nameTv.setText(aCase.getCusName());

                // INVISIBLE rather than GONE keeps the tip's space in the layout when it is
                // hidden.
                lockTipsTv.setVisibility("1".equals(aCase.getIsOpen()) ? View.VISIBLE : View.INVISIBLE);


                // The rejection banner appears only on editable cases whose status is "2", and its
                // text becomes an empty string when there is no reason.
                boolean showErrTips = isEditable && "2".equals(aCase.getCaseStatus());
                String errReason = aCase.getRejectText();
                caseExamineErrV.setVisibility(showErrTips ? View.VISIBLE : View.GONE);
                caseExamineErrReasonTv.setText(TextUtils.isEmpty(errReason) ? "" : errReason);
            }

            @Override
            protected void onNo(int errType, String errMsg) {
                IntegratorCaseDetailActivity.this.refreshLayout.setRefreshing(false);
                ToastUtil.showToast(getActivity(), errMsg);
            }

            @Override
            protected Class classOf() {
                // Tells the callback which response class to parse the reply into.
                return IntegratorCaseDetailResponse.class;
            }
        });
    }

    @Override
    public void onRefresh() {
        getCaseDetail();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Read-only cases ignore the right icon, so the action dialog never opens for them.
        if (!isEditable) {
            return;
        }
        showCaseEditDialog();
    }

    /**
     * 格式化值，空值显示为 "--"
     *
     * @param value 值
     * @return 格式化后的值
     */
    String formatValue(String value) {
        // For example null or "" gives "--", while "12" is returned unchanged.
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * 显示案例详情操作按钮弹窗
     */
    void showCaseEditDialog() {
        // Nothing happens before the first successful load, since the dialog is built from aCase.
        if (aCase == null) {
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new CaseEditDialog(this)
                        .setShareData(new ShareData(aCase.getShareIcon(), aCase.getShareTitle(), aCase.getShareDesc(), aCase.getShareUrl()))
                        .setEditable(isEditable)
                        .setCaseId(aCase.getId())
                        .setLocked("1".equals(aCase.getIsOpen()))
                        .setExamineErr("2".equals(aCase.getCaseStatus()))
                        .setOnCaseEditCallback(option -> {
                            // Action 0 opens the editor and 1 asks to delete; 2 calls
                            // postCaseOpen(true), so "0" is sent, and any other action calls
                            // postCaseOpen(false), so "1" is sent.
                            switch (option.getAction()) {
                                case 0:
                                    editCase();
                                    break;
                                case 1:
                                    showDelDialog();
                                    break;
                                default:
                                case 2:
                                    postCaseOpen(option.getAction() == 2);
                                    break;
                            }
                        }))
                .show();
    }

    /**
     * 显示删除案例提示弹窗
     */
    void showDelDialog() {
        // Only the right-hand button leads to postDel; the other one just closes the popup.
        DialogUtil.showSimpleDialog(this, "提示", "要删除该案例吗？", "取消", "删除", new SimplePopup.SimpleClickListener() {
            @Override
            public void onRight(SimplePopup popup) {
                super.onRight(popup);
                postDel();
            }
        });
    }

    /**
     * 设置案例公开状态
     */
    void postCaseOpen(boolean isPrivate) {
        // The loading indicator is hidden in both callbacks.
        showLoading();
        RequestParams params = new RequestParams("v1/integrator-case/case-open");
        params.getJsonParams().put("caseId", caseId);
        // isPrivate true sends isOpen "0" and false sends "1".
        params.getJsonParams().put("isOpen", isPrivate ? "0" : "1");
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "操作成功");
                // Other screens are told the case changed, and this one reloads at once with its
                // spinner showing.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_DETAIL));
                // The null check lets the reload go ahead even if the refresh layout is gone.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                IntegratorCaseDetailActivity.this.onRefresh();
            }

            @Override
            protected void onNo(int errType, String errMsg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), errMsg);
            }
        });
    }

    /**
     * 删除案例
     */
    void postDel() {
        showLoading("请求中…");
        RequestParams params = new RequestParams("v1/integrator-case/case-del");
        params.getJsonParams().put("caseId", caseId);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "删除成功");
                // The case list is asked to reload and this screen closes, since the case it shows
                // no longer exists.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_LIST));
                IntegratorCaseDetailActivity.this.onBackPressed();
            }

            @Override
            protected void onNo(int errType, String errMsg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), errMsg);
            }
        });
    }

    /**
     * 跳转编辑页
     */
    void editCase() {
        if (aCase == null) {
            return;
        }
        // The edit page gets the whole loaded case plus its inteId.
        ARouter.getInstance().build("/tsd/case/add")
                .withSerializable("aCase", aCase)
                .withString("inteId", aCase.getInteId())
                .navigation();
    }

    @Override
    public void onMessageEvent(MessageEvent eventBean) {
        super.onMessageEvent(eventBean);
        // UPDATE_CASE_DETAIL reloads the case, while UPDATE_CASE_SHARE_NUMBER only changes the
        // share count held locally.
        switch (eventBean.getEvent()) {
            case Conf.Event.UPDATE_CASE_DETAIL:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                onRefresh();
                break;
            case Conf.Event.UPDATE_CASE_SHARE_NUMBER:
                String id = (String) eventBean.getValue();
                // Share events that arrive before the first load are dropped.
                if (aCase == null) {
                    return;
                }
                if (id.equalsIgnoreCase(aCase.getId())) {
                    // The id comparison ignores case, and the count is parsed by
                    // StringUtils.parseNumber and raised by one, so "5" becomes "6" before the
                    // bottom bar is redrawn.
                    aCase.setShareNum(String.valueOf(StringUtils.parseNumber(aCase.getShareNum()) + 1));
                    caseDetailBottomBar
                            .setData(aCase)
                            .setEditable(isEditable);
                }
                break;
        }
    }

    @OnClick({R.id.reEditCaseTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            // The re-edit link opens the same edit page as the dialog's edit action.
            case R.id.reEditCaseTv:
                editCase();
                break;
        }
    }
}
