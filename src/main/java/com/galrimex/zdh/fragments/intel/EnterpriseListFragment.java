/*
 * Lists enterprises page by page from v2/inte-staff/inte-list, filtered by a keyword, and returns
 * the tapped enterprise to the hosting activity. onSearch sets the keyword and calls onRefresh.
 * getRequestParams sends page, a page size of 10 and the keyword on every request, with a null or
 * empty keyword sent as an empty string. onSuccess appends the page's items and passes the
 * pagination to loadMoreEnd.
 */
package com.galrimex.zdh.fragments.intel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.adapters.EnterpriseListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Enterprise;
import com.galrimex.zdh.data.model.EnterpriseData;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.response.EnterpriseListResponse;
import com.galrimex.zdh.data.response.TResponse;

import java.util.List;

public class EnterpriseListFragment extends ListFragment<Enterprise> {

    String keyword;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Pull-to-refresh is disabled, so new data comes from onSearch or paging; the null check
        // skips this when no refresh layout is present.
        if (refreshLayout != null)
            refreshLayout.setEnabled(false);
    }

    @Override
    public BaseQuickAdapter<Enterprise, BaseViewHolder> initAdapter() {
        return new EnterpriseListAdapter(mList);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("v2/inte-staff/inte-list");

        HttpParams httpParams = params.getParams();
        httpParams.put("page", page);
        httpParams.put("pageSize", 10);
        httpParams.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        return params;
    }

    @Override
    protected void onSuccess(TResponse response) {
        EnterpriseData data = ((EnterpriseListResponse) response).getData();
        List<Enterprise> items = data.getItems();
        Pagination pagination = data.getPagination();
        fillData(items);
        loadMoreEnd(pagination);
    }

    @Override
    public Class classOfT() {
        return EnterpriseListResponse.class;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes mList directly to pick the tapped enterprise.
        Enterprise e = mList.get(position);
        Intent intent = new Intent();
        intent.putExtra("enterpriseId", e.getId());
        intent.putExtra("enterpriseName", e.getCusName());
        intent.putExtra("enterpriseCode", e.getInteCode());
        // Result code 1 carries enterpriseId, enterpriseName and enterpriseCode, and the activity
        // finishes right after, so one tap ends the picking screen.
        getActivity().setResult(1, intent);
        getActivity().finish();
    }

    public void onSearch(String keyword) {
        this.keyword = keyword;
        onRefresh();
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
