/*
 * Base for paged pull-to-refresh lists: subclasses supply the adapter, request parameters,
 * response class and success handling. On lazy load, init wires the swipe layout and adapter, then
 * onRefresh sets page to 1 and getList posts the request. The callback stops the spinner and
 * passes the response to onSuccess. On failure it rolls page back and shows a load-more failure or
 * an error view. page and mList are shared state: fillData replaces mList on page 1 and appends on
 * later pages, and loadMoreEnd stops paging at the server total.
 */
package com.galrimex.zdh.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.views.TLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class ListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {
  @BindView(R.id.refreshLayout)
  protected SwipeRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  protected RecyclerView recyclerView;

  protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
  protected TLoadMoreView loadMoreEndV;
  protected List<T> mList = new ArrayList<>();
  /**
   * One-based page number, raised before each load-more request and lowered again if that request
   * fails.
   */
  protected int page = 1;
  public static final int PAGE_SIZE = 10;

  protected void onCreateView(Bundle savedInstanceState) {
    setContentView(R.layout.fragment_list);
  }

  protected void onLazyLoad() {
    super.onLazyLoad();

    Timber.i("list->onLazyLoad");

    // init must run before onRefresh so mAdapter exists when a response arrives; the spinner is
    // turned on by hand because setRefreshing does not fire onRefresh.
    init();

    refreshLayout.setRefreshing(true);

    onRefresh();
  }

  protected void init() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
    // Drops items left from an earlier init before a new adapter is created and attached.
    mList.clear();

    mAdapter = initAdapter();
    recyclerView.setLayoutManager(getLayoutManager());
    recyclerView.setAdapter(mAdapter);
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemChildClickListener(this);

    // Footer text and end icon come from the subclass hooks loadMoreText and showEndIcon.
    loadMoreEndV = new TLoadMoreView(loadMoreText(), showEndIcon());

    mAdapter.getLoadMoreModule().setLoadMoreView(loadMoreEndV);
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  protected RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(context);
  }

  /**
   * 填充数据
   */
  public void fillData(List<T> list) {
    // Results that arrive before init has built the adapter are ignored.
    if (mAdapter == null)
      return;

    // Page 1 is a refresh, so old items are replaced; later pages append, e.g. 10 items on page 2
    // after 10 gives 20.
    if (page == 1)
      mList.clear();

    if (list != null && list.size() != 0)
      mList.addAll(list);

    // The empty view is set only when a first-page load leaves the list with no items.
    if (page == 1) {
      if (mList.size() == 0) {
        if (getEmptyView() != null)
          mAdapter.setEmptyView(getEmptyView());
      }
    }

    mAdapter.notifyDataSetChanged();

    // Ends the current load-more cycle so a further scroll can trigger onLoadMore again.
    mAdapter.getLoadMoreModule().loadMoreComplete();
  }

  /**
   * 当加载到末尾的时候
   */
  public void loadMoreEnd(Pagination pagination) {
    if (pagination != null && mAdapter != null) {
      int totalCount = pagination.getTotalCount();
      Timber.i("当前分类下所有list大小->" + totalCount);

      loadMoreEndV.setHideEnd(hideMoreEnd());

      // Paging stops once loaded items reach the server total: 20 loaded of 20 ends it, 20 of 25
      // keeps it open.
      if (mList.size() >= totalCount) {
        mAdapter.getLoadMoreModule().loadMoreEnd();
      }
    }
  }

  /**
   * 获取列表数据
   */
  protected void getList() {
    post(getRequestParams(), new EasyCallback() {
      @Override
      protected void onYes(TResponse response) {
        // The views may already be null when the response returns, hence the checks.
        if (refreshLayout != null) {
          refreshLayout.setRefreshing(false);
        }

        ListFragment.this.onSuccess(response);
      }

      @Override
      protected void onNo(int code, String msg) {
        Timber.e("code->" + code + ";msg->" + msg);
        // 请求失败的逻辑
        onFail(code, msg);
        // onFail runs before this check, so subclasses hear of failures even when no adapter
        // exists.
        if (mAdapter == null)
          return;

        if (refreshLayout != null)
          refreshLayout.setRefreshing(false);
        // A failed load-more restores page, so the retry asks for the same page: page 3 fails,
        // page goes back to 2, and the next onLoadMore requests 3 again.
        if (page > 1) {
          page--;
          if (needLoadMoreFail()) {
            mAdapter.getLoadMoreModule().loadMoreFail();
          } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
          }
        } else {
          // On a failed first page, the error view replaces only an empty list; items already
          // shown stay.
          if (mList.size() == 0) {
            if (getErrView() != null)
              mAdapter.setEmptyView(getErrView());
          }
        }
      }

      @Override
      protected Class classOf() {
        // Makes EasyCallback parse the body into the subclass's response class.
        return classOfT();
      }
    });
  }

  protected abstract void onSuccess(TResponse response);

  public void onFail(int code, String msg) {
  }

  @Override
  public void onRefresh() {
    page = 1;

    getList();

    if (recyclerView != null)
      recyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void onLoadMore() {
    page++;

    getList();
  }

  /**
   * 获取分类列表为空时，需要显示的自定义布局
   */
  protected View getEmptyView() {
    return View.inflate(context, R.layout.view_empty, null);
  }

  /**
   * 获取请求数据出错时，需要显示的布局
   */
  protected View getErrView() {
    View view = View.inflate(context, R.layout.view_page_error, null);

    // 判断当前网络是否可用
    boolean network = CommonUtil.isNetworkAvailable(context);

    ImageView errIv = (ImageView) view.findViewById(R.id.pageErrIv);
    TextView errTv = (TextView) view.findViewById(R.id.pageErrTv);
    TextView refreshTv = (TextView) view.findViewById(R.id.refreshPageTv);

    // Icon and texts depend on connectivity: with a network the failure is shown as a server
    // fault, without one as a network fault.
    errIv.setBackgroundResource(network ? R.mipmap.tsd_page_service_err_icon : R.mipmap.tsd_page_net_error);
    errTv.setText(network ? "服务器故障，正在紧急处理..." : "网络不可用，请检查网络设置");
    refreshTv.setText(network ? "刷新" : "重新加载");

    // Retry shows the spinner by hand and reloads from page 1.
    refreshTv.setOnClickListener(v -> {
      if (refreshLayout != null)
        refreshLayout.setRefreshing(true);

      onRefresh();
    });

    return view;
  }

  /**
   * 初始化列表adapter
   */
  public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

  /**
   * 获取解析响应所用的Class类型
   */
  public abstract Class classOfT();

  /**
   * 获取列表网络请求的url和参数
   */
  public abstract RequestParams getRequestParams();

  /**
   * Read by loadMoreEnd and passed to the footer view.
   */
  protected boolean hideMoreEnd() {
    return false;
  }

  protected boolean showEndIcon() {
    return false;
  }

  public abstract String loadMoreText();

  public abstract String emptyText();

  /**
   * Returning false ends a failed load-more quietly through loadMoreComplete instead of showing
   * the failure footer.
   */
  protected boolean needLoadMoreFail() {
    return true;
  }
}
