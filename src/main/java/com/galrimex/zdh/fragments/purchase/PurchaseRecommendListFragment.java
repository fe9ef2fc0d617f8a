/*
 * Shows a purchase project's recommended integrator companies three at a time, with a
 * tap-to-load-more label instead of scroll paging. getList posts the project id and current page,
 * and its callback either merges the items through fillData and updates the count labels, or rolls
 * the page back. Refreshes come in over the event bus as PURCHASE_REFRESH_START, which resets the
 * page to 1. Both outcomes post PURCHASE_REFRESH_STOP so whoever started the refresh can stop its
 * indicator. Tapping a row opens the integrator detail route.
 */
package com.galrimex.zdh.fragments.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.IntelCompanyListAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.IntegratorData;
import com.galrimex.zdh.data.response.IntegratorListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseRecommendListFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreTv)
    TextView loadMoreTv;
    @BindView(R.id.tjBmTv)
    TextView tjBmTv;
    @BindView(R.id.yqNumTv)
    TextView yqNumTv;
    IntelCompanyListAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and never replaced.
     */
    List<Integrator> mList = new ArrayList<>();
    /**
     * Project id injected by ARouter; it is sent with every request and passed on to the detail
     * screen.
     */
    @Autowired
    String pId;
    /**
     * One-based page index; it is bumped before a load-more request and reset to 1 on refresh.
     */
    int page = 1;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_purchase_recommend_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new IntelCompanyListAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        getList();
    }

    void getList() {
        RequestParams params = new RequestParams("v1/purchase-buyers/pur-recommend-list");
        HttpParams httpParams = params.getParams();
        httpParams.put("projectId", pId);
        httpParams.put("page", page);
        // Fixed page size of 3, so each load-more tap adds at most three rows.
        httpParams.put("pageSize", 3);

        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse data) {
                // Posted before any view updates, so the refresh indicator stops even if a later
                // step throws.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_REFRESH_STOP));
                hideLoading();
                IntegratorData intelGroup = ((IntegratorListResponse) data).getData();

                List<Integrator> items = intelGroup.getItems();
                fillData(items);
                int totalCount = intelGroup.getPagination().getTotalCount();
                // The label stays visible while the server total exceeds what is loaded: with a
                // total of 7, it shows after page 1 (3 rows) and page 2 (6) and hides after page 3
                // (7).
                loadMoreTv.setVisibility(totalCount > mList.size() ? View.VISIBLE : View.GONE);
                tjBmTv.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
                tjBmTv.setText(totalCount + "家");
                yqNumTv.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);

                TsdTagHandler tagHandler = new TsdTagHandler();
                tagHandler.setTagColor(getResources().getColor(R.color.yellow));
                // Wraps the padded count in a tag that tagHandler draws in the yellow colour, so
                // only the number is highlighted within the sentence.
                String numHtml = "已邀请" +
                        TsdTagHandler.createTag(" " + totalCount + " ", "")
                        + "家优质集成商参与报名，你可以主动联系";
                HtmlParser.setHtml(yqNumTv, numHtml, tagHandler);
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                // Undoes the increment made by onViewClick, so the next tap asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // With nothing loaded, the adapter shows an error page; otherwise the rows stay
                // and only a toast reports msg.
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(getErrView());
                } else {
                    ToastUtil.showToast(context, msg);
                }

                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_REFRESH_STOP));
            }

            @Override
            protected Class classOf() {
                return IntegratorListResponse.class;
            }
        });
    }

    View getEmptyView() {
        return View.inflate(context, R.layout.view_recommend_empty, null);
    }

    protected View getErrView() {
        View vNull = View.inflate(context, R.layout.view_page_error, null);
        TextView tvErr = vNull.findViewById(R.id.pageErrTv);
        tvErr.setText("网络加载失败，请刷新重试");
        return vNull;
    }

    /**
     * The early return covers calls made before onCreateView has built the adapter.
     */
    public void fillData(List<Integrator> data) {
        if (mAdapter == null)
            return;

        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            mList.clear();
        }
        if (data != null && data.size() != 0) {
            mList.addAll(data);
        }
        // The empty placeholder is used only when the first page comes back with no rows, not when
        // a later page is empty.
        if (page == 1 && mList.size() == 0 && getEmptyView() != null) {
            mAdapter.setEmptyView(getEmptyView());
        }
        mAdapter.notifyDataSetChanged();
        // Ends the adapter's load-more state after every fill, even though paging here goes
        // through loadMoreTv.
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @OnClick(R.id.loadMoreTv)
    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.loadMoreTv) {
            showLoading("请求中…");
            // The page is raised before the request; onNo lowers it again if the request fails.
            page++;
            getList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes mList directly, which assumes the adapter has no header rows ahead of
        // the data.
        Integrator i = mList.get(position);
        ARouter.getInstance().build("/tsd/integrator/detail")
                .withString("id", i.getIntelId())
                .withSerializable("integrator", i)
                .withString("pId", pId)
                .navigation();
    }

    @Override
    public void onMessageEvent(MessageEvent eventMessage) {
        super.onMessageEvent(eventMessage);
        // Any other event type is left to the base class.
        if (eventMessage.getEvent() == Conf.Event.PURCHASE_REFRESH_START) {
            page = 1;
            getList();
        }
    }
}
