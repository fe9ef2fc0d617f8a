/*
 * Paged list fragment: on the first lazy load of each view it builds the adapter, wires up
 * swipe-to-refresh, load-more and item clicks, then requests page 0. Each request posts the
 * subclass's RequestParams as JSON, and a non-empty JSON body is handed to the subclass's
 * onSuccess. fillData and loadMoreEnd are the helpers for turning that body into rows and ending
 * paging. The page field is shared state: onRefresh sets it to 0, onLoadMore increments it before
 * the request, and onFail steps it back after a failed load-more.
 */
package com.galrimex.zdh.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.TLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class EasyListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Both views come from R.layout.fragment_list, which onCreateView sets.
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    protected List<T> mList = new ArrayList<>();
    /**
     * Zero-based: 0 means a refresh that replaces mList, and higher values append to it.
     */
    protected int page = 0;
    public static final int PAGE_SIZE = 10;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list);
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        Timber.i("list->onLazyLoad");
        init();
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    /**
     * Called anew for every request, after page has been updated.
     */
    public abstract RequestParams getRequestParams();

    public abstract String loadMoreText();

    void init() {
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        // Setup runs once per view through onLazyLoad. Clearing mList makes a recreated view start
        // empty.
        mList.clear();
        mAdapter = initAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        mAdapter.getLoadMoreModule().setLoadMoreView(new TLoadMoreView(loadMoreText()));
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Receives the raw JSON body of a successful response; the refresh spinner has already been
     * stopped.
     */
    abstract protected void onSuccess(String body);

    public void fillData(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        // Page 0 replaces the list; later pages append to it.
        if (page == 0) mList.clear();
        if (list != null && list.size() != 0) {
            mList.addAll(list);
        }

        // The empty view appears only when the first page returned nothing, for example page 0
        // with a null or empty list.
        if (page == 0 && mList.size() == 0)
            if (getEmptyView() != null) mAdapter.setEmptyView(getEmptyView());


        mAdapter.notifyDataSetChanged();
        // Ends the current load-more, so the next scroll to the end can trigger onLoadMore again.
        mAdapter.getLoadMoreModule().loadMoreComplete(); // 打开上拉加载更多

    }

    public void loadMoreEnd(Pagination pagination) {
        if (pagination == null || mAdapter == null) return;
        int listSize = pagination.getTotalCount();
        Timber.i("当前分类下所有list大小->" + listSize);
        // Example: totalCount is 25 and pages hold 10 rows. After page 2, mList holds 25, so
        // load-more is ended and onLoadMore stops firing.
        if (mList.size() >= listSize)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    protected void onFail() {
        if (mAdapter == null) return;
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // Undoes the increment from onLoadMore, so a retry requests the same page.
        if (page > 0) {
            page--;
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // A failed refresh keeps the rows already shown; the error view appears only when the
            // list is empty.
            if (mList.size() == 0) mAdapter.setEmptyView(getErrView());
        }
    }

    void getList() {
        postJson(getRequestParams(), new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onFail();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty body counts as a failure.
                if (TextUtils.isEmpty(body)) {
                    onFail();
                    return;
                }
                // A body that is not JSON is shown to the user as a toast and then treated as a
                // failure.
                if (!StringUtils.isJson(body)) {
                    ToastUtil.showToast(context, body);
                    onFail();
                    return;
                }
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);

                // Qualified because inside this anonymous callback the name onSuccess refers to
                // the callback's own onSuccess(Response), which hides the outer method.
                EasyListFragment.this.onSuccess(body);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging so fillData replaces the list.
        page = 0;
        getList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFail reverts it if the request fails.
        page++;
        getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    protected View getEmptyView() {
        return View.inflate(context, R.layout.view_empty, null);
    }

    protected View getErrView() {
        View mErrorView = View.inflate(context, R.layout.view_page_error, null);
        // Tapping the error view retries from page 0.
        mErrorView.setOnClickListener(v -> {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(true);
            onRefresh();
        });
        return mErrorView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
