/*
 * Lists the user's applications from v1/purchase-buyers/my-apply, paged 10 at a time and narrowed
 * by a status chosen in the search bar and a free-text search. The search bar callbacks store the
 * new search or filter and restart loading. getRequestParams reads both fields on every request,
 * and hasFilterFactor reads them again to choose the empty view and to decide whether the search
 * bar shows. Failures record their status and message so getErrView can show the server's message
 * for status 400. An APPLY_SUCCESS event also forces a reload.
 */
package com.galrimex.zdh.fragments.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.EnterListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.DemandListData;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.response.DemandListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.DemandEmptyView;
import com.galrimex.zdh.views.DemandSearchBarView;

public class EnterListFragment extends ListFragment<Demand> {

    @BindView(R.id.searchBarV)
    DemandSearchBarView searchBarV;

    /**
     * Current status filter. It is set in onCreateView before any request, because
     * getRequestParams dereferences it without a null check; its starting entry has an empty id,
     * which hasFilterFactor does not count as a filter.
     */
    Industry filterData;
    String search;

    /**
     * Status and message from the most recent onFail, kept for getErrView.
     */
    int statusCode = 0;
    String errorMsg = "";

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list_demand_integrator);
        filterData = new Industry();
        filterData.setId("");
        filterData.setName("全部");
        searchBarV.setIntegrator(true)
                .setSelect(filterData)
                .setFilterCallback(new DemandSearchBarView.OnDemandFilterCallback() {
                    @Override
                    public void onSearch(String search) {
                        // The field is stored before onRefresh so the request built for the reload
                        // carries the new text; the spinner is started only when the refresh
                        // layout exists.
                        EnterListFragment.this.search = search;
                        if (refreshLayout != null)
                            refreshLayout.setRefreshing(true);
                        onRefresh();
                    }

                    @Override
                    public void onFilter(Industry filterState) {
                        filterData = filterState;
                        if (refreshLayout != null)
                            refreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
    }

    @Override
    public BaseQuickAdapter<Demand, BaseViewHolder> initAdapter() {
        return new EnterListAdapter(mList);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams("v1/purchase-buyers/my-apply");
        HttpParams params = requestParams.getParams();
        params.put("page", page);
        params.put("pageSize", 10);
        params.put("status", filterData.getId());
        // A null or empty search is sent as an empty string.
        params.put("search", TextUtils.isEmpty(search) ? "" : search);
        return requestParams;
    }

    @Override
    protected void onSuccess(TResponse response) {
        DemandListData data = ((DemandListResponse)response).getData();
        fillData(data.getItems());
        loadMoreEnd(data.getPagination());
        // The bar is hidden only when the first page came back empty with no search and no filter.
        // For example, page 1 with search null, filter id empty and 0 items hides it; any search
        // text, any filter id or any item keeps it visible.
        searchBarV.setVisibility(
                page == 1 && !hasFilterFactor() && mList.size() == 0
                        ? View.GONE
                        : View.VISIBLE);
    }

    @Override
    public void onFail(int status, String msg) {
        super.onFail(status, msg);
        statusCode = status;
        errorMsg = msg;
        // Only status 400 gets a toast with the server message; other statuses are left to the
        // base handling.
        if (status == 400)
            ToastUtil.showToast(context, msg);
    }

    @Override
    public Class classOfT() {
        return DemandListResponse.class;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Demand demand = mList.get(position);
        ARouter.getInstance()
                .build("/tsd/purchase/detail")
                .withString("projectId", demand.getProjectId())
                .navigation();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Reloads from the first request so a new application shows without a manual pull.
        if (event.getEvent() == Conf.Event.APPLY_SUCCESS) {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected View getEmptyView() {
        // With a search or filter active, the base empty view is used; otherwise a DemandEmptyView
        // in integrator mode is used.
        return hasFilterFactor()
                ? super.getEmptyView()
                : new DemandEmptyView(context).setIntegrator(true);
    }

    @Override
    protected View getErrView() {
        View errView = View.inflate(context, R.layout.view_page_error, null);
        boolean isNetAvailable = CommonUtil.isNetworkAvailable(context);
        ImageView pageErrIv = errView.findViewById(R.id.pageErrIv);
        TextView pageErrTv = errView.findViewById(R.id.pageErrTv);
        TextView refreshTv = errView.findViewById(R.id.refreshPageTv);
        // Icon, message and button label all depend on whether the network is available when this
        // view is built: the service-error icon and text when it is, the network-error ones when
        // it is not.
        pageErrIv.setBackgroundResource(isNetAvailable
                ? R.mipmap.tsd_page_service_err_icon
                : R.mipmap.tsd_page_net_error);
        pageErrTv.setText(isNetAvailable
                ? "服务器故障，正在紧急处理..."
                : "网络不可用，请检查网络设置");
        // Runs after the network-based text, so a 400 always shows the server message, even when
        // the network check failed.
        if (statusCode == 400)
            pageErrTv.setText(errorMsg);
        refreshTv.setText(isNetAvailable ? "刷新" : "重新加载");
        // Retry restarts loading the same way a new search does.
        refreshTv.setOnClickListener(view -> {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(true);
            onRefresh();
        });

        return errView;
    }

    /**
     * True when the search text is non-empty or the filter has a non-empty id; search "" with
     * filter id "" gives false.
     */
    boolean hasFilterFactor() {
        if (!TextUtils.isEmpty(search))
            return true;
        if (filterData != null && !TextUtils.isEmpty(filterData.getId()))
            return true;
        return false;
    }

    @Override
    public String emptyText() {
        return "暂无报名";
    }

    @Override
    public String loadMoreText() {
        return "没有更多报名";
    }
}
