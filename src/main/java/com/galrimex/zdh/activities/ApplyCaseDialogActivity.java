/*
 * Lists an integrator's cases in a two-column grid that always ends with an "add" tile, and keeps
 * the demand's case count in step with that list. onCreate renders the tip text, shows a grid
 * holding only the add tile, and calls getList. Swipe-to-refresh and the UPDATE_CASE_DETAIL event
 * call getList again. A non-empty load replaces the list, re-appends the add tile, stores the
 * number of items whose isOpen is "0" on the demand's apply condition, and posts UPDATE_CASE_COUNT
 * with that number. Tapping the last tile opens case creation; tapping any other tile opens that
 * case's detail screen.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.CaseListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.ApplyCondition;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.IntegratorCaseData;
import com.galrimex.zdh.data.response.IntegratorCaseListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;
import com.galrimex.zdh.views.decoration.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyCaseDialogActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected by ARouter from the "demand" extra. Its apply condition is read and written here,
     * and its integrator id is used in every request and route.
     */
    @Autowired
    Demand demand;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.caseTipsTv)
    TextView caseTipsTv;
    @BindView(R.id.caseListV)
    RecyclerView caseListV;
    CaseListAdapter mAdapter;
    /**
     * Backing list shared with the adapter. Its last element is always the add tile from
     * getAddOption, and the click handler relies on that.
     */
    List<Case> mList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_case_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("应用案例");
        titleBar.setOnTitleBarListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        refreshLayout.setOnRefreshListener(this);
        initTips(demand.getApplyCondition());
        caseListV.setLayoutManager(new GridLayoutManager(this, 2));
        caseListV.addItemDecoration(new MarginDecoration(this, false));
        // Starts with only the add tile, so the grid is not empty while the first request runs.
        mList.add(getAddOption());
        mAdapter = new CaseListAdapter(mList);
        caseListV.setAdapter(mAdapter);
        // Shows the spinner for the first load; onYes and onNo both turn it off.
        refreshLayout.setRefreshing(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // the last item is the "add" option
            if (position == mList.size() - 1) {
                addCase();
                return;
            }
            Case item = mList.get(position);
            ARouter.getInstance().build("/tsd/integrator/case/detail")
                    .withString("caseId", item.getId())
                    .withBoolean("isEditable", true)
                    .withString("intelId", demand.getIntegratorId())
                    .navigation();
            // Raises the local view count by one half a second after opening the detail screen, so
            // the tile shows the new count without reloading. For example, "7" becomes "8".
            caseListV.postDelayed(() -> {
                item.setViewNum(String.valueOf(StringUtils.parseNumber(item.getViewNum()) + 1));
                adapter.notifyDataSetChanged();
            }, 500);
        });
        getList();
    }

    void initTips(ApplyCondition applyCondition) {
        String tsd = TsdTagHandler.createTag("去创建", "1");
        TsdTagHandler handler = new TsdTagHandler();
        handler.setTagColor(getResources().getColor(R.color.base));
        // Only a click on the "tsd" tag built above opens case creation; other tag types are
        // ignored.
        handler.setOnTagClickListener((type, attrs, content) -> {
            switch (type) {
                case "tsd":
                    addCase();
                    break;
            }
        });
        HtmlParser.setHtml(caseTipsTv, "参与报名至少需要1个公开的成功案例" +
                "<br/>优质的案例也有助于后续为你精准匹配项目，" + tsd, handler);
    }

    /**
     * Builds the placeholder case with the add flag set, which the adapter renders as the add
     * tile.
     */
    Case getAddOption() {
        Case item = new Case();
        item.setAdd(true);
        item.setContent("");
        return item;
    }

    void addCase() {
        ARouter.getInstance().build("/tsd/case/add").withString("inteId", demand.getIntegratorId()).navigation();
    }

    /**
     * Loads every case in one request: page 1 with a page size of 999.
     */
    void getList() {
        RequestParams params = new RequestParams("v1/integrator-case/case-list");
        params.getParams().put("inteId", demand.getIntegratorId());
        params.getParams().put("page", 1);
        params.getParams().put("pageSize", 999);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // The view fields can be null once the binding has been cleared, so each one is
                // checked before use.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                IntegratorCaseData data = ((IntegratorCaseListResponse) response).getData();
                List<Case> list = data.getItems();
                // An empty or missing list leaves mList as it was, so the add tile stays the only
                // tile or the last one.
                if (list != null && list.size() != 0) {
                    mList.clear();
                    mList.addAll(list);
                    mList.add(getAddOption());
                    // Counts open cases, writes the count to the shared condition, redraws the
                    // tip, and sends the count to listeners such as ApplyConditionActivity.
                    demand.getApplyCondition().setCaseCount(String.valueOf(getCaseCount(list)));
                    if (caseTipsTv != null) {
                        initTips(demand.getApplyCondition());
                    }
                    EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_COUNT, demand.getApplyCondition().getCaseCount()));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onNo(int code, String message) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                ToastUtil.showToast(getActivity(), message);
            }

            @Override
            protected Class classOf() {
                return IntegratorCaseListResponse.class;
            }
        });
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /**
     * Counts the items whose isOpen equals "0". For example, isOpen values "0", "1" and "0" give
     * 2, and null values are not counted.
     */
    int getCaseCount(List<Case> list) {
        int count = 0;
        for (Case item : list) {
            if ("0".equals(item.getIsOpen())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            // Another screen changed a case, so the spinner is shown and the list is reloaded.
            case Conf.Event.UPDATE_CASE_DETAIL:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                getList();
                break;
        }
    }
}
