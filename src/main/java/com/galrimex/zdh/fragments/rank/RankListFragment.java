/*
 * Shows a user ranking list whose ranking type comes from the injected tab position, built on the
 * shared ListFragment request and paging flow. Each success fills the rows, marks the list as
 * having nothing more to load, adds a header showing the current user's own entry, and adds a
 * footer once rows exist. Success and failure both post RANK_REFRESH_STOP, so a parent's refresh
 * indicator stops either way.
 */
package com.galrimex.zdh.fragments.rank;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.adapters.RankListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.model.RankUser;
import com.galrimex.zdh.data.response.RankListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.views.RankUserFooterView;
import com.galrimex.zdh.views.RankUserHeaderView;

import org.greenrobot.eventbus.EventBus;

public class RankListFragment extends ListFragment<RankUser> {

    /**
     * Zero-based tab index injected by ARouter; it selects the ranking type.
     */
    @Autowired
    int position;

    RankUserHeaderView headerView;
    RankUserFooterView footerView;

    @Override
    protected void onLazyLoad() {
        // Pull-to-refresh is turned off here, so refreshing relies on whatever posts the rank
        // refresh events.
        refreshLayout.setEnabled(false);
        // The header and footer are built before super.onLazyLoad so they exist by the time
        // onSuccess adds them.
        headerView = new RankUserHeaderView(context);
        footerView = new RankUserFooterView(context);

        super.onLazyLoad();
    }

    @Override
    public BaseQuickAdapter<RankUser, BaseViewHolder> initAdapter() {
        return new RankListAdapter(mList);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("v1/userinfo/user-ranking-list");
        // The server type is one-based: position 0 sends type 1.
        params.getParams().put("type", position + 1);
        return params;
    }

    @Override
    protected void onSuccess(TResponse data) {
        RankListResponse rankData = (RankListResponse) data;
        fillData(rankData.getData().getItems());
        // The total is set to the rows already loaded, so the paging logic sees nothing left and
        // stops at one page.
        Pagination p = new Pagination();
        p.setTotalCount(mList.size());
        loadMoreEnd(p);

        // The count checks keep repeated refreshes from stacking a second header or footer.
        if (mAdapter.getHeaderLayoutCount() == 0)
            mAdapter.addHeaderView(headerView);
        // The footer is held back while the list is empty and is added on the first success that
        // returns rows.
        if (mAdapter.getFooterLayoutCount() == 0 && mList.size() != 0)
            mAdapter.addFooterView(footerView);
        // The header's user data is set on every success, so it updates on refresh even though the
        // view is added only once.
        headerView.setRankUser(rankData.getData().getSelfData());

        EventBus.getDefault().post(new MessageEvent(Conf.Event.RANK_REFRESH_STOP));
    }

    @Override
    public void onFail(int code, String msg) {
        // Base handling runs first, then the stop event is posted as on success.
        super.onFail(code, msg);
        EventBus.getDefault().post(new MessageEvent(Conf.Event.RANK_REFRESH_STOP));
    }

    @Override
    public Class classOfT() {
        return RankListResponse.class;
    }

    @Override
    public String emptyText() {
        return "暂无数据";
    }

    @Override
    public String loadMoreText() {
        // An empty string means the ranking has no load-more prompt text.
        return "";
    }

    @Override
    protected boolean showEndIcon() {
        // Asks the base list to show its end marker once loading is complete.
        return true;
    }
}
