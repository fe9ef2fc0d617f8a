/*
 * Shows a paged list of Integrator records fetched for the project pId, with a load-more link, a
 * count label and a header line showing the server's total. getList is called by onLazyLoad, by a
 * tap on load-more and by a PURCHASE_REFRESH_START event. It posts the request, and its callback
 * feeds fillData, which fills mList, the list backing IntelCompanyListAdapter, before the count
 * views are updated. The shared page field decides both which page is requested and whether
 * fillData clears the list first. Both success and failure post PURCHASE_REFRESH_STOP so whoever
 * started a refresh can end it.
 */
package com.galrimex.zdh.fragments.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class PurchaseEntryListFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.headTipsTv)
    TextView headTipsTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreTv)
    TextView loadMoreTv;
    @BindView(R.id.jscBmTv)
    TextView jscBmTv;
    /**
     * Injected from the "pId" argument by ARouter. It is sent as projectId and passed on to the
     * detail screen.
     */
    @Autowired
    String pId;
    /**
     * One-based number of the last requested page. onViewClick increments it before a load-more
     * request, and onNo rolls it back if that request fails.
     */
    int page = 1;

    /**
     * Items gathered across pages. The adapter receives this same list, so every change here needs
     * notifyDataSetChanged.
     */
    List<Integrator> mList = new ArrayList<>();
    IntelCompanyListAdapter mAdapter;

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_purchase_entry_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new IntelCompanyListAdapter(mList));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        getList();
    }

    void getList() {
        // The page size is fixed at 3. With a total of 7, pages 1, 2 and 3 bring the list to 3, 6
        // and 7 items.
        RequestParams params = new RequestParams("v1/purchase-buyers/pur-apply-list");
        HttpParams p = params.getParams();
        p.put("projectId", pId);
        p.put("page", page);
        p.put("pageSize", 3);

        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse r) {
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_REFRESH_STOP));
                hideLoading();
                // The cast relies on classOf below, which makes the response be parsed as
                // IntegratorListResponse.
                IntegratorListResponse response = (IntegratorListResponse) r;
                IntegratorData data = response.getData();
                List<Integrator> list = data.getItems();
                fillData(list);

                int totalCount = data.getPagination().getTotalCount();
                // Load-more stays visible while the server's total exceeds what is loaded. With a
                // total of 7, it shows at 3 and 6 items and hides at 7.
                loadMoreTv.setVisibility(totalCount > mList.size() ? View.VISIBLE : View.GONE);
                jscBmTv.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
                jscBmTv.setText(totalCount + "家");

                headTipsTv.setVisibility(totalCount <= 0 ? View.GONE : View.VISIBLE);
                TsdTagHandler tagHandler = new TsdTagHandler();
                tagHandler.setTagColor(getResources().getColor(R.color.yellow));

                String pre = "已有";
                String rangValue = " " + totalCount;
                String suffix = "家集成商主动报名，请尽快与其联系";
                Object tagRange = TsdTagHandler.createTag(rangValue, "");
                // The count, with a leading space and wrapped by TsdTagHandler.createTag, sits
                // between the fixed prefix and suffix. HtmlParser renders the result with the
                // handler that was given the yellow colour.
                String html = pre + tagRange + suffix;

                HtmlParser.setHtml(headTipsTv, html, tagHandler);
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                // This undoes the increment from onViewClick, so the next tap asks for the same
                // page again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // If nothing is shown yet, the error view replaces the list. If items are already
                // shown, they stay and only a toast shows msg.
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
        return View.inflate(context, R.layout.view_entry_empty, null);
    }

    protected View getErrView() {
        View pageErrView = View.inflate(context, R.layout.view_page_error, null);
        TextView pageErrTv = pageErrView.findViewById(R.id.pageErrTv);
        pageErrTv.setText("网络加载失败，请刷新重试");
        return pageErrView;
    }

    public void fillData(List<Integrator> list) {
        // The adapter is null until onCreateView has run.
        if (mAdapter == null) {
            return;
        }
        // Page 1 means a first load or a refresh, so earlier pages are dropped; later pages
        // append.
        if (page == 1) {
            mList.clear();
        }
        //正常填充数据
        if (list != null && list.size() != 0) {
            this.mList.addAll(list);
        }
        // The empty view is set only when the first page brings no items; an empty later page
        // leaves the list unchanged.
        if (page == 1 && mList.size() == 0) {
            if (getEmptyView() != null) {
                mAdapter.setEmptyView(getEmptyView());
            }
        }
        mAdapter.notifyDataSetChanged();
        // Resets the adapter's load-more module to its completed state after each fill.
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @OnClick({R.id.loadMoreTv})
    void onViewClick(View view) {
        if (view.getId() == R.id.loadMoreTv) {
            showLoading("请求中…");
            page++;
            getList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Integrator integrator = mList.get(position);
        // Opens the integrator detail route, passing the item's id, the whole Integrator as a
        // Serializable, and the project pId.
        ARouter.getInstance().build("/tsd/integrator/detail")
                .withString("id", integrator.getIntelId())
                .withSerializable("integrator", integrator)
                .withString("pId", pId)
                .navigation();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A refresh restarts from page 1, so fillData clears the gathered list before adding the
        // new items.
        if (event.getEvent() == Conf.Event.PURCHASE_REFRESH_START) {
            page = 1;
            getList();
        }
    }
}
