/*
 * Shows a paged list of integrator companies and opens a company's detail screen when its row is
 * tapped. getRequestParams builds each page request from the current filter fields. onFilter,
 * onSearch and onCityPicker overwrite those fields and then call onRefresh, so the next request
 * carries the new values. onSuccess passes the rows to fillData and compares the list size with
 * the server's total to decide whether the end footer is shown. When the first page succeeds, or
 * fails with a code other than 400, it posts a stop-refresh event on the EventBus.
 */
package com.galrimex.zdh.fragments.intel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.adapters.IntelCompanyListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.IntegratorData;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.response.IntegratorListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.PurchaseHomeFooterView;
import com.galrimex.zdh.views.PurchaseHomeListEmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegratorListFragment extends ListFragment<Integrator> {


    /**
     * True once the list holds at least the server's total count; hideMoreEnd hands this value to
     * the base list.
     */
    boolean hideEnd;
    @Autowired
    String provinceCode;
    @Autowired
    String cityCode;

    /**
     * These are null until onFilter or onSearch sets them, and getRequestParams sends them as
     * empty strings.
     */
    String industryName, craftsName, keyword;

    PurchaseHomeFooterView footerView;


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The swipe gesture is disabled, but onFilter, onSearch and onCityPicker still show the
        // indicator through setRefreshing before they reload.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // One footer instance is built here, and onSuccess adds or removes that same instance.
        footerView = new PurchaseHomeFooterView(context);
    }

    @Override
    public BaseQuickAdapter<Integrator, BaseViewHolder> initAdapter() {
        return new IntelCompanyListAdapter(mList);
    }

    @Override
    protected View getEmptyView() {
        return new PurchaseHomeListEmptyView(context);
    }

    @Override
    public RequestParams getRequestParams() {
        // Logged-in users and guests are sent to different paths with identical parameters, and
        // each page holds 10 rows.
        RequestParams requestParams = new RequestParams(TsdCache.isLogin() ? "v1/integrator/recommend-list" : "v1/tourist/recommend-list");
        HttpParams params = requestParams.getParams();
        params.put("page", page);
        params.put("pageSize", 10);
        // A null or empty filter is sent as an empty string, so every key is present in each
        // request.
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        params.put("craftsName", TextUtils.isEmpty(craftsName) ? "" : craftsName);
        params.put("industryName", TextUtils.isEmpty(industryName) ? "" : industryName);
        params.put("provinceCode", TextUtils.isEmpty(provinceCode) ? "" : provinceCode);
        params.put("cityCode", !TextUtils.isEmpty(cityCode) ? cityCode : "");
        return requestParams;
    }

    @Override
    protected void onSuccess(TResponse response) {
        IntegratorData data = ((IntegratorListResponse) response).getData();
        List<Integrator> list = data.getItems();
        Pagination pagination = data.getPagination();
        fillData(list);
        // Example: if the total count is 23, a list of 20 rows leaves hideEnd false and removes
        // any footer, while a list of 23 rows sets hideEnd and shows the footer.
        hideEnd = mList.size() >= pagination.getTotalCount();
        if (hideEnd) {
            // Checking the footer count keeps the footer from being added again on each later
            // page.
            if (mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(footerView);
            }
        } else if (mAdapter.getFooterLayoutCount() != 0) {
            mAdapter.removeFooterView(footerView);
        }
        loadMoreEnd(pagination);
        // Only the first page ends the outside refresh, because onCityPicker, onFilter and
        // onSearch trigger their reloads through onRefresh.
        if (page == 1) {
            EventBus.getDefault().post(new MessageEvent(Conf.Event.STOP_REFRESH_PURCHASE_HOME_LIST));
        }
    }

    @Override
    protected boolean hideMoreEnd() {
        return hideEnd;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // A 400 shows the server message as a toast and posts no stop-refresh event. Any other
        // code posts that event, but only on page 1.
        if (code == 400) {
            ToastUtil.showToast(context, msg);
        } else {
            if (page == 1) {
                EventBus.getDefault().post(new MessageEvent(Conf.Event.STOP_REFRESH_PURCHASE_HOME_LIST));
            }
        }
    }

    @Override
    public Class classOfT() {
        return IntegratorListResponse.class;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 跳转至集成商详情
        Integrator integrator = mList.get(position);
        // The detail screen receives both the id and the whole serializable item.
        ARouter.getInstance()
                .build("/tsd/integrator/detail")
                .withString("id", integrator.getId())
                .withSerializable("integrator", integrator)
                .navigation();
    }

    // 筛选
    public void onFilter(String category, String workType) {
        // Only the category and craft filters change here; the keyword and the city stay in place
        // and are combined in getRequestParams.
        this.industryName = category;
        this.craftsName = workType;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    // 搜索
    public void onSearch(String keyword) {
        this.keyword = keyword;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    // 选择城市
    public void onCityPicker(String provinceCode, String cityCode) {
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The view check skips the scroll if the event arrives while no RecyclerView exists.
        if (event.getEvent() == Conf.Event.UPDATE_RECOMMEND_LIST_TOP
                && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * This is null-safe, so callers can ask before any page has loaded.
     */
    public boolean isEmpty() {
        return mList == null || mList.size() == 0;
    }

    @Override
    public String emptyText() {
        return "暂无数据";
    }

    @Override
    public String loadMoreText() {
        return "暂无更多数据";
    }
}
