/*
 * Shows one integrator's cases in a two-column grid, with an IntegratorHeadView header that also
 * carries the loading, empty and error states. Each refresh first posts for the integrator detail.
 * The response fills the header and sets isNeedPerfectInfo, and only then does the base list
 * refresh run, which fetches case pages and feeds onSuccess or onFail. onSuccess works out the
 * header state with getState, so isNeedPerfectInfo must be set before the list arrives. Scrolling
 * posts a title event, and event-bus messages trigger a reload or the share dialog.
 */
package com.galrimex.zdh.fragments.intel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.CaseListAdapter;
import com.galrimex.zdh.base.ListFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Case;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.IntegratorCaseData;
import com.galrimex.zdh.data.model.Pagination;
import com.galrimex.zdh.data.response.IntegratorCaseListResponse;
import com.galrimex.zdh.data.response.IntegratorDetailResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UserInfoResponse;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.CaseListEmptyView;
import com.galrimex.zdh.views.components.IntegratorHeadView;
import com.galrimex.zdh.views.decoration.MarginDecoration;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class IntegratorCaseListFragment extends ListFragment<Case> {

    @Autowired
    String id;
    @Autowired
    boolean isEditable;
    @Autowired
    String pId;
    IntegratorHeadView headView;
    @Autowired
    Integrator integrator;
    //需要完善信息
    boolean isNeedPerfectInfo;
    /**
     * Set from the server's totalCount, not from the size of the local list.
     */
    boolean isPageEmpty;

    @Override
    protected void onLazyLoad() {
        headView = new IntegratorHeadView(context);
        headView.setPageState(CaseListEmptyView.CaseListPageState.LOADING);
        init();
        // The refresh runs before the header is added to the adapter, but the header is only
        // touched in async callbacks, which arrive later.
        onRefresh();

        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(new MarginDecoration(context));
        mAdapter.addHeaderView(headView);
        // The add button is worked out again in onSuccess, once the list size is known.
        headView.setEditable(isEditable).showAdd(isEditable && mList.size() != 0).setIntegrator(integrator).setIntegratorListener(new IntegratorHeadView.IntegratorHeadListener() {
            @Override
            public void addCase() {
                ARouter.getInstance().build("/tsd/case/add").withString("inteId", id).navigation();
            }

            @Override
            public void edit(Integrator integrator) {

                ARouter.getInstance().build("/tsd/integrator/info/edit").withSerializable("integrator", integrator)
                        .withString("userForm", TsdCache.getUser().getUserForm()).withString("authLicense", TsdCache.getUser().getCompanyApply()).navigation();

            }

            @Override
            public void onReload() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }

            @Override
            public void editUserInfo() {
                getUserInfo();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts as scrolled past the header after 44dp. At density 3 that is 132px, so an
                // offset of 200px posts the integrator's name and smaller offsets post "".
                boolean isTop = recyclerView.computeVerticalScrollOffset() >= UIUtil.dip2px(context, 44d);
                String name = "";
                if (headView != null && isTop) {
                    Integrator integrator1 = headView.getIntegrator();
                    if (integrator1 != null) {
                        name = integrator1.getCusName();
                    }

                }
                // This is posted on every scroll callback, so listeners get repeated identical
                // titles.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_INTEGRATOR_TITLE_STATE, name));

            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public BaseQuickAdapter<Case, BaseViewHolder> initAdapter() {
        return new CaseListAdapter(mList);
    }

    @Override
    public RequestParams getRequestParams() {
        // The page number comes from the base class, and each request asks for 10 cases.
        RequestParams params = new RequestParams("v1/integrator-case/case-list");
        HttpParams params1 = params.getParams();
        params1.put("inteId", id);
        params1.put("page", page);
        params1.put("pageSize", 10);
        return params;
    }

    @Override
    public String emptyText() {
        return "暂无数据";
    }

    @Override
    protected View getEmptyView() {
        // Returning null leaves empty and error display to the header's page state.
        return null;
    }

    @Override
    protected void onSuccess(TResponse response) {
        IntegratorCaseListResponse resp = (IntegratorCaseListResponse) response;
        IntegratorCaseData data = resp.getData();
        List<Case> list = data.getItems();
        Pagination pagination = data.getPagination();
        int totalCount = pagination.getTotalCount();
        isPageEmpty = totalCount == 0;
        Timber.i("isPageEmpty:" + isPageEmpty);
        //需要完善信息且有数据时不填充列表
        if (!isNeedPerfectInfo || isPageEmpty) {
            fillData(list);
            loadMoreEnd(pagination);
        }

        headView.setPageState(getState()).showAdd(isEditable && mList.size() != 0);
    }

    /**
     * Checked in priority order: incomplete info with data gives INFO, then an empty list gives
     * SELF_EMPTY for editors and EMPTY for others, otherwise NONE.
     */
    CaseListEmptyView.CaseListPageState getState() {
        if (isNeedPerfectInfo && !isPageEmpty) {
            return CaseListEmptyView.CaseListPageState.INFO;
        } else if (mList == null || mList.size() == 0) {
            return isEditable ? CaseListEmptyView.CaseListPageState.SELF_EMPTY : CaseListEmptyView.CaseListPageState.EMPTY;
        }
        return CaseListEmptyView.CaseListPageState.NONE;
    }

    @Override
    public void onFail(int errCode, String msg) {
        super.onFail(errCode, msg);
        // A 400 only shows the server's message and leaves the header state unchanged.
        if (errCode == 400) {
            ToastUtil.showToast(context, msg);
            return;
        }
        // Only a failure on the first page replaces the header with a network or API error. A
        // failed later page leaves the loaded cases on screen.
        if (page == 1) {
            headView.setPageState(!CommonUtil.isNetworkAvailable(context) ? CaseListEmptyView.CaseListPageState.ERR_NET : CaseListEmptyView.CaseListPageState.ERR_API);
        }
    }

    @Override
    public Class classOfT() {
        return IntegratorCaseListResponse.class;
    }

    @Override
    protected View getErrView() {
        return null;
    }

    @Override
    public String loadMoreText() {
        return "";
    }

    @Override
    protected boolean showEndIcon() {
        return true;
    }

    void getDetail() {
        RequestParams params = new RequestParams("v1/integrator/integrator-detail");
        params.getJsonParams().put("inteId", id);
        params.getJsonParams().put("projectId", pId);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                IntegratorDetailResponse resp = (IntegratorDetailResponse) tResponse;
                Integrator data = resp.getData();
                // The requested id is stamped onto the returned detail, so the header and the edit
                // route carry it.
                data.setId(id);
                headView.setIntegrator(data);
                // Only a value of exactly "1" counts, and editors are never blocked.
                isNeedPerfectInfo = "1".equals(data.getIsPerfectInfo()) && !isEditable;
                Timber.i("isNeedPerfectInfo" + isNeedPerfectInfo);
                // Calls the base refresh directly, because calling this class's onRefresh would
                // run getDetail again without end.
                IntegratorCaseListFragment.super.onRefresh();
            }

            @Override
            protected void onNo(int errCode, String msg) {
                // The guard covers a refresh layout that is not yet set when this callback runs.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // When the detail fails, the list is never requested, so the header shows the
                // error.
                headView.setPageState(!CommonUtil.isNetworkAvailable(context) ? CaseListEmptyView.CaseListPageState.ERR_NET : CaseListEmptyView.CaseListPageState.ERR_API);
            }

            @Override
            protected Class classOf() {
                return IntegratorDetailResponse.class;
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        super.onItemClick(adapter, view, position);
        Case c = mList.get(position);
        ARouter.getInstance().build("/tsd/integrator/case/detail").withString("caseId", c.getId()).withBoolean("isEditable", isEditable).withString("intelId", id).navigation();
        // After 500ms the shown view count goes up locally by one, for example "7" becomes "8",
        // without fetching again.
        recyclerView.postDelayed(() -> {
            c.setViewNum(String.valueOf(StringUtils.parseNumber(c.getViewNum()) + 1));
            adapter.notifyDataSetChanged();
        }, 500);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.UPDATE_CASE_LIST:
            case Conf.Event.UPDATE_CASE_DETAIL:
                // A null header means onLazyLoad has not run yet, so the event is ignored.
                if (headView != null) {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
                break;
            case Conf.Event.INTEGRATOR_SHOW_SHARE:
                if (headView != null) {
                    headView.showShareDialog();
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Every refresh, whether pull, reload or event, fetches the detail first.
        getDetail();
    }

    /**
     * Shows a loading indicator, fetches the current user's details and opens the edit screen with
     * them. On failure it hides the indicator and shows the server's message.
     */
    void getUserInfo() {
        showLoading();
        RequestParams params = new RequestParams("v1/userinfo/user-detail");
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                hideLoading();
                UserInfoResponse resp = (UserInfoResponse) tResponse;
                ARouter.getInstance().build("/tsd/user/edit").withString("title", "完善个人信息").withSerializable("user", resp.getData()).navigation();
            }

            @Override
            protected void onNo(int errCode, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            protected TResponse parser(String obj) {
                return GTool.get().fromJson(obj, UserInfoResponse.class);
            }
        });

    }
}
