/*
 * Shows a paged list of purchase demands under a banner header, fetched from a logged-in or
 * tourist endpoint depending on login, and routes item taps by the integrator join status that
 * comes back with each page. The overrides supply ListFragment with the request, the response type
 * for parsing, the adapter, texts and the empty view, and they handle onSuccess and onFail. The
 * host screen changes the query through setFilters, setKeywords, setEntryType, setCity and reset,
 * each of which stores values and calls onRefresh. Each successful response also updates the
 * footer, the search bar, TsdCache's join state and city filter, and posts EventBus events.
 */
package com.galrimex.zdh.fragments.intel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.adapters.DemandListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.IntegratorStatus;
import com.galrimex.zdh.data.model.PurchaseDemandData;
import com.galrimex.zdh.data.response.PurchaseDemandListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.BannerGroupView;
import com.galrimex.zdh.views.DemandListEmptyView;
import com.galrimex.zdh.views.IntegratorFooterView;
import com.galrimex.zdh.views.IntegratorSearchView;
import com.galrimex.zdh.views.decoration.DemandItemDecoration;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DemandListFragment extends ListFragment<Demand> {

    /**
     * Province and city codes, first filled from the route arguments by ARouter injection and
     * later replaced by setCity; empty values are left out of the request.
     */
    @Autowired
    String pCode, cCode;
    /**
     * Filter names set by setFilters and cleared to empty strings by reset.
     */
    String industry, crafts;
    /**
     * Sent on every request; starts at 0, and reset puts it back to 0.
     */
    int entryType;
    IntegratorFooterView footerView;
    BannerGroupView mBanner;
    IntegratorSearchView bindSearchBar;
    String keywords;

    /**
     * True when the latest response's status was not "2"; hideMoreEnd() returns it, and while it
     * is true the join-state footer is shown.
     */
    boolean hideMoreEnd;
    /**
     * Status from the latest response; it stays null until the first success, and onItemClick
     * reads it to choose where a tap goes.
     */
    IntegratorStatus integratorStatus;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Pull-to-refresh is switched off; the setters and reset show the spinner themselves
        // before calling onRefresh.
        refreshLayout.setEnabled(false);
        // Created once and reused, so onSuccess adds, updates or removes the same footer instance.
        footerView = new IntegratorFooterView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Timber.i("tsd-offset:" + recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        recyclerView.addItemDecoration(new DemandItemDecoration());
        // The banner callback ignores its visibility flag; hasBanner reads the banner view's
        // actual visibility instead.
        mBanner = new BannerGroupView(context).setIntegrator(true).setOnBannerCallback(isShow -> {
        }).start();
        mAdapter.addHeaderView(mBanner);
    }

    @Override
    public BaseQuickAdapter<Demand, BaseViewHolder> initAdapter() {
        return new DemandListAdapter(mList);
    }

    @Override
    public RequestParams getRequestParams() {
        // 未登录时通过游客接口查询
        RequestParams params = new RequestParams(TsdCache.isLogin() ? "v1/purchase-buyers/list" : "v1/tourist/list");
        HttpParams httpParams = params.getParams();
        // Each text filter is sent only when non-empty, so a filter set to "" or null is dropped
        // from the request rather than sent blank.
        if (!TextUtils.isEmpty(keywords))
            httpParams.put("keywords", keywords);
        if (!TextUtils.isEmpty(pCode))
            httpParams.put("provinceCode", pCode);
        if (!TextUtils.isEmpty(cCode))
            httpParams.put("cityCode", cCode);
        if (!TextUtils.isEmpty(industry))
            httpParams.put("industryName", industry);
        if (!TextUtils.isEmpty(crafts))
            httpParams.put("craftsName", crafts);
        // entryType and page are sent on every request, entryType 0 included.
        httpParams.put("entryType", entryType);
        httpParams.put("page", page);

        // Pages are fixed at 10 rows.
        httpParams.put("pageSize", 10);
        return params;
    }

    @Override
    protected void onSuccess(TResponse response) {
        // Rows are appended first, and hideMoreEnd is set before loadMoreEnd runs, so
        // hideMoreEnd() already returns this page's value during that call.
        PurchaseDemandData data = ((PurchaseDemandListResponse) response).getData();
        fillData(data.getItems());
        integratorStatus = data.getOtherItem();
        // 状态不为"2"时隐藏到底提示
        hideMoreEnd = !"2".equals(data.getOtherItem().getStatus());
        // The search bar gets true only when the status is "2".
        bindSearchBar.setState(!hideMoreEnd);
        loadMoreEnd(data.getPagination());

        // 隐藏到底提示时在底部展示加入情报机构的状态
        if (hideMoreEnd) {
            // If there is no footer yet, it is added with the examine remark and the status;
            // otherwise only the status is updated, so the remark shown stays the one from the
            // first response that hid the end hint. Status "2" removes the footer if one is
            // present.
            if (mAdapter.getFooterLayoutCount() == 0)
                mAdapter.addFooterView(footerView.setExamineRemark(data.getOtherItem().getExamineRemark()).setState(data.getOtherItem().getStatus()));
            else if (footerView != null)
                footerView.setState(data.getOtherItem().getStatus());
        } else
            if (mAdapter.getFooterLayoutCount() != 0)
                mAdapter.removeFooterView(footerView);

        // Only a page-1 response tells the home list to stop its refresh indicator; load-more
        // pages post nothing.
        if (page == 1)
            EventBus.getDefault().post(new MessageEvent(Conf.Event.STOP_REFRESH_INTEGRATOR_HOME_LIST));

        /**
         * 状态不为"2"时：重置加入状态，已选城市不是全国则清除城市筛选
         * */
        if ("2".equals(integratorStatus.getStatus()))
            return;
        else {
            // For example, with status "1" and a cached city filter named anything but '全国', the
            // join state becomes -1, the filter is cleared and UPDATE_PURCHASE_DEFAULT_CITY is
            // posted; a null or '全国' filter is left as it is and no event is sent.
            TsdCache.setJoinState(-1);
            if (TsdCache.getDemandFilterCity() != null && !"全国".equals(TsdCache.getDemandFilterCity().getName())) {
                TsdCache.setDemandFilterCity(null);
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_PURCHASE_DEFAULT_CITY));
            }
        }
    }

    @Override
    protected boolean hideMoreEnd() {
        return hideMoreEnd;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        super.onFail(errCode, errMsg);
        // A 400 error shows the server message as a toast and posts nothing; any other error on
        // page 1 posts the stop-refresh event so the home list's indicator stops.
        if (errCode == 400) {
            ToastUtil.showToast(context, errMsg);
        } else if (page == 1)
            EventBus.getDefault().post(new MessageEvent(Conf.Event.STOP_REFRESH_INTEGRATOR_HOME_LIST));
    }

    @Override
    public Class classOfT() {
        return PurchaseDemandListResponse.class;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Status "0" opens enterprise registration; "1" and "3" open the join-state page with
        // isError false or true plus the examine remark; only "2" opens the tapped demand's detail
        // by projectId. Any other status does nothing.
        if ("0".equals(integratorStatus.getStatus()))
            ARouter.getInstance().build("/tsd/enterprise/register").navigation();
        else if ("1".equals(integratorStatus.getStatus()))
            ARouter.getInstance().build("/tsd/integrator/join/state").withBoolean("isError", false).withString("reason", integratorStatus.getExamineRemark()).navigation();
        else if ("2".equals(integratorStatus.getStatus())) {
            Demand bean = mList.get(position);
            ARouter.getInstance().build("/tsd/purchase/detail").withString("projectId", bean.getProjectId()).navigation();
        } else if ("3".equals(integratorStatus.getStatus()))
            ARouter.getInstance().build("/tsd/integrator/join/state").withBoolean("isError", true).withString("reason", integratorStatus.getExamineRemark()).navigation();
    }

    /**
     * Must be set before the first successful response, because onSuccess calls setState on it
     * without a null check.
     */
    public void setIntegratorSearchBar(IntegratorSearchView view) {
        this.bindSearchBar = view;
    }

    /**
     * Stores both names and refreshes at once; empty strings remove them from the request.
     */
    public void setFilters(String industry, String crafts) {
        this.industry = industry;
        this.crafts = crafts;
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public boolean hasBanner() {
        if (mBanner == null) return false;
        return mBanner.getVisibility() == View.VISIBLE;
    }

    public void setKeywords(String keywords) {
        // Refreshes unless both the new and the current keywords are empty, so repeated empty
        // searches send no request, while going from "abc" to "" still refreshes to drop the
        // filter.
        if (!TextUtils.isEmpty(keywords) || !TextUtils.isEmpty(this.keywords)) {
            this.keywords = keywords;
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Takes the city code first and the province code second.
     */
    public void setCity(String cCode, String pCode) {
        this.cCode = cCode;
        this.pCode = pCode;
        refreshLayout.setRefreshing(true);
        onRefresh();
    }


    public void reset() {
        // Returns early when industry, crafts and keywords are all empty, even if entryType is not
        // 0. Otherwise it clears all four, entryType included, and refreshes; the province and
        // city codes are kept.
        boolean isEmpty = TextUtils.isEmpty(industry) && TextUtils.isEmpty(crafts) && TextUtils.isEmpty(keywords);
        Timber.i("isEmpty->" + isEmpty);
        if (isEmpty)
            return;

        industry = "";
        crafts = "";
        keywords = "";
        entryType = 0;
        //重新调用请求方法
        refreshLayout.setRefreshing(true);
        onRefresh();
        Timber.i("isEmpty-> reset 执行 onRefresh");
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.UPDATE_DEMAND_LIST_TOP:
                // 回到列表顶部
                Timber.i("UPDATE_DEMAND_LIST_TOP:执行了");
                recyclerView.smoothScrollToPosition(0);
                break;
            case Conf.Event.INTEGRATOR_LIST_SCROLL_TO_BOTTOM:
                // 滚动到列表底部
                recyclerView.scrollToPosition(mList.size() + 1);
                break;
            case Conf.Event.UPDATE_INTEGRATOR_FOOTER_STATE:
                // 加入状态变化
                if (footerView != null)
                    footerView.setState((String) event.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    protected View getEmptyView() {
        return new DemandListEmptyView(context);
    }

    @Override
    public String emptyText() {
        return "暂无数据";
    }

    @Override
    public String loadMoreText() {
        return "没有更多数据";
    }

    public boolean isEmpty() {
        // A null list counts as empty.
        return mList == null || mList.size() == 0;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The banner exists only after onLazyLoad, so earlier refreshes reload just the list.
        if (mBanner != null)
            mBanner.start();
    }

}
