/*
 * Shows cases as a full-screen vertical feed with one item per page and video playback on a black
 * background, built on ListFragment's paging and refresh. ListFragment sends the request built by
 * getRequestParams and parses the reply into the type named by classOfT. It passes the result to
 * onSuccess, which fills the items and the pagination. ViewPagerLayoutManager reports page
 * selection and release; these are forwarded to the adapter, and the selected index is kept in
 * currentItem. Video is paused, resumed and released with the fragment lifecycle and with bus
 * events, and like and share counts are patched in place by case id.
 */
package com.galrimex.zdh.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.adapters.CaseSquareListAdapter;
import com.galrimex.zdh.adapters.layoutmanager.OnViewPagerListener;
import com.galrimex.zdh.adapters.layoutmanager.ViewPagerLayoutManager;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.data.model.IntegratorCaseData;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.response.IntegratorCaseListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.StringUtils;

import java.util.List;

import timber.log.Timber;

public class CaseSquareFragment extends ListFragment<Case> implements SwipeRefreshLayout.OnRefreshListener, OnViewPagerListener {

    @BindView(R.id.statusBarV)
    View statusBarV;

    /**
     * Index of the page last reported as selected; REFRESH_TAB_CASE uses it to skip the
     * scroll-and-refresh when the feed is already on the first page.
     */
    int currentItem;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected android.view.View getErrView() {
        android.view.View errView = super.getErrView();
        if (null != errView) {
            errView.setBackgroundColor(getResources().getColor(R.color.black));
        }
        return errView;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Attaching the listener here makes every page snap call onPageSelected and onPageRelease
        // below.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(context);
        layoutManager.setOnViewPagerListener(this);
        return layoutManager;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarView(statusBarV)
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    public BaseQuickAdapter<Case, BaseViewHolder> initAdapter() {
        return new CaseSquareListAdapter(mList);
    }

    @Override
    protected View getEmptyView() {
        // No empty view is supplied, and emptyText and loadMoreText below likewise return empty
        // strings.
        return null;
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams("v1/case/case-list");
        HttpParams params = requestParams.getParams();
        // page is held by ListFragment, and each request asks for at most 10 items.
        params.put("page", page);
        params.put("pageSize", 10);
        return requestParams;
    }

    @Override
    protected void onSuccess(TResponse response) {
        // classOfT names IntegratorCaseListResponse, which is the type this cast expects; a
        // different type there would fail here with a ClassCastException.
        IntegratorCaseData data = ((IntegratorCaseListResponse) response).getData();
        List<Case> items = data.getItems();
        Pagination pagination = data.getPagination();
        fillData(items);
        loadMoreEnd(pagination);
    }

    @Override
    public Class classOfT() {
        return IntegratorCaseListResponse.class;
    }

    @Override
    public String emptyText() {
        return "";
    }

    @Override
    public String loadMoreText() {
        return "";
    }

    @Override
    public void onInitComplete() {
        Timber.i("onInitComplete:初始化完成");
    }

    @Override
    protected boolean needLoadMoreFail() {
        return false;
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        Timber.i("onPageRelease:释放的监听");
        // Only a CaseSquareListAdapter reacts to page changes; any other adapter is ignored.
        if (null != mAdapter && mAdapter instanceof CaseSquareListAdapter) {
            ((CaseSquareListAdapter) mAdapter).onPageRelease(isNext, position);
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        currentItem = position;
        Timber.i("onPageSelected:选中的监听以及判断是否滑动到底部");
        if (null != mAdapter && mAdapter instanceof CaseSquareListAdapter) {
            ((CaseSquareListAdapter) mAdapter).onPageSelected(position, isBottom);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared video manager stops playback whenever the fragment is paused,
        // including when the bus reports the tab as hidden.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to 1, so video resumes when the host is not a HomeActivity; inside HomeActivity
        // it resumes only while tab 1 is current.
        int currentTab = 1;
        if (null != context && context instanceof HomeActivity) {
            currentTab = ((HomeActivity) context).getCurrentTab();
        }
        if (currentTab == 1)
            GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onMessageEvent(MessageEvent value) {
        super.onMessageEvent(value);
        switch (value.getEvent()) {
            case Conf.Event.TAB_VIDEO_FRAGMENT_RESUME_OR_PAUSE:
                // The event value must be a Boolean. true replays onResume and false replays
                // onPause, and both also run the superclass lifecycle calls.
                boolean isVisible = (boolean) value.getValue();
                if (isVisible) {
                    onResume();
                } else {
                    onPause();
                }
                break;
            case Conf.Event.LOGIN_SUCCESS:
                if (refreshLayout != null) {
                    // The spinner is shown first, so the reload after login is visible.
                    refreshLayout.setRefreshing(true);
                }
                onRefresh();
                break;
            case Conf.Event.REFRESH_TAB_CASE:
                // With no items loaded there is nothing to scroll or refresh.
                if (mList == null || mList.size() == 0) {
                    break;
                }
                // This acts only when the feed is scrolled past the first page. It jumps to the
                // top, then after 800 ms refreshes and resets currentItem; on page 0 the event
                // does nothing.
                if (recyclerView != null && currentItem != 0) {
                    recyclerView.scrollToPosition(0);
                    recyclerView.postDelayed(() -> {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(true);
                        }
                        onRefresh();
                        currentItem = 0;
                    }, 800);
                }
                break;
            case Conf.Event.UPDATE_CASE_SHARE_NUMBER:
                updateShareNumAdapterByCaseId((String) value.getValue());
                break;
            case Conf.Event.UPDATE_CASE_LIKE_NUMBER:
            case Conf.Event.UPDATE_CASE_UN_LIKE_NUMBER:
                // 1318 is a like, 1319 an unlike
                updateLikeNumAdapterByCaseId((String) value.getValue(),
                        (value.getEvent() == Conf.Event.UPDATE_CASE_LIKE_NUMBER));
                break;
        }
    }

    /**
     * Finds the first case whose id matches caseId, ignoring case, then adjusts its like count and
     * like flag and redraws the list; an id with no match changes nothing. For example, "5" with
     * isLike true becomes "6" with the flag "1", while "0" with isLike false would drop to -1 and
     * is held at "0". caseId must be non-null, because equalsIgnoreCase is called on it.
     */
    void updateLikeNumAdapterByCaseId(String caseId, boolean isLike) {
        for (int i = 0; i < mList.size(); i++) {
            Case caseBean = mList.get(i);
            if (caseId.equalsIgnoreCase(caseBean.getId())) {
                int likeNum = StringUtils.parseNumber(caseBean.getLikeNum());
                if (isLike) {
                    likeNum++;
                } else {
                    likeNum--;
                    if (likeNum <= 0) {
                        likeNum = 0;
                    }
                }
                caseBean.setLikeNum(String.valueOf(likeNum));
                caseBean.setIsLike(isLike ? "1" : "0");
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Uses the same lookup as the like update but only adds one to the share count, so "12"
     * becomes "13".
     */
    void updateShareNumAdapterByCaseId(String caseId) {
        for (int i = 0; i < mList.size(); i++) {
            Case caseBean = mList.get(i);
            if (caseId.equalsIgnoreCase(caseBean.getId())) {
                int shareNum = StringUtils.parseNumber(caseBean.getShareNum());
                shareNum++;
                caseBean.setShareNum(String.valueOf(shareNum));
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
