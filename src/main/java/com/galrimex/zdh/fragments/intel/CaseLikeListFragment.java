/*
 * Shows the user's liked cases as a paged two-column grid on top of ListFragment. ListFragment
 * drives the loading: `getRequestParams` builds the request for the current page, `classOfT` names
 * the type the response is parsed into, and `onSuccess` hands the items and pagination back
 * through `fillData` and `loadMoreEnd`. Tapping a card opens the case detail screen in read-only
 * mode. Half a second later it raises that card's displayed view count by one, on the local copy
 * only.
 */
package com.galrimex.zdh.fragments.intel;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.CaseListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.data.model.IntegratorCaseData;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.response.IntegratorCaseListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.views.decoration.CaseGridDecoration;

import java.util.List;

public class CaseLikeListFragment extends ListFragment<Case> {
    @Override
    public BaseQuickAdapter<Case, BaseViewHolder> initAdapter() {
        // The adapter is built on the shared `mList`, so the items `fillData` adds and the
        // view-count edits made on click show up in it.
        return new CaseListAdapter(mList);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(new CaseGridDecoration(context));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The span count of 2 is what makes the grid two cards wide, and CaseGridDecoration spaces
        // those cells.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("v1/case/like-case-list");
        // `page` is the page counter kept by ListFragment; the page size is fixed at 10 items per
        // request.
        params.getParams().put("page", page);
        params.getParams().put("pageSize", 10);
        return params;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        super.onItemClick(adapter, view, i);
        Case aCase = mList.get(i);

        ARouter.getInstance()
                .build("/tsd/integrator/case/detail")
                .withString("caseId", aCase.getId())
                .withBoolean("isEditable", false)
                .navigation();
        // The local count changes only after the detail screen has been launched, so the card
        // redraws behind it. For example, a viewNum of "12" is parsed to 12 and written back as
        // "13".
        long delayMillis = 500;
        recyclerView.postDelayed(() -> {
            // The old count comes from the case captured at click time, and the new value is
            // written back to that same case when the delay ends.
            aCase.setViewNum(String.valueOf(StringUtils.parseNumber(aCase.getViewNum()) + 1));
            adapter.notifyDataSetChanged();
        }, delayMillis);
    }

    @Override
    protected void onSuccess(TResponse response) {
        // The cast holds because `classOfT` tells the base class to parse responses as
        // IntegratorCaseListResponse.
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
        return "暂无数据";
    }

    @Override
    public String loadMoreText() {
        // An empty string means no text is shown in the load-more footer; `showEndIcon` returning
        // true shows the end icon instead.
        return "";
    }

    @Override
    protected boolean showEndIcon() {
        return true;
    }
}
