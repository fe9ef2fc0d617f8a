/*
 * Hosts the integrator home screen: a collapsing app bar with a search bar and a floating search
 * bar above a child demand-list fragment, with pull-to-refresh. `onLazyLoad` creates the list
 * fragment from the search bar's current city, wires both search bars and registers an offset
 * listener that drives `handleAppbarLayout` on every scroll. Search, city and filter callbacks are
 * forwarded both to the list fragment and to the floating search bar so the two stay in sync.
 * EventBus messages stop the refresh spinner, update the message red point and the default city,
 * collapse the header, and refetch user info to refresh the enterprise-register button.
 */
package com.galrimex.zdh.fragments.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.IndicatorUpdateData;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UserInfoResponse;
import com.galrimex.zdh.fragments.intel.DemandListFragment;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.IntegratorSearchView;
import com.galrimex.zdh.views.TsdSearchView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class IntelHomeFragment extends BaseFragment implements TsdSearchView.OnSearchCallback, IntegratorSearchView.OnKeyboardListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.indicatorBarV)
    AppBarLayout integratorAppBar;
    @BindView(R.id.btnEnterpriseReg)
    AppCompatButton btnEnterpriseReg;
    @BindView(R.id.searchBarV)
    TsdSearchView searchBarV;
    @BindView(R.id.iSearchBar)
    IntegratorSearchView iSearchBar;
    @BindView(R.id.scrollTopIv)
    ImageView scrollTopIv;
    @BindView(R.id.shadowV)
    View shadowV;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Shared scroll state that is mutated in place on every offset change and handed to the search
     * bar and posted over EventBus, so receivers see the same instance.
     */
    IndicatorUpdateData barData;
    /**
     * Null until `onLazyLoad` runs, which is why the callbacks below check it before forwarding.
     */
    DemandListFragment listFragment;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_intel);
        // The refresh listener is set here, but `handleAppbarLayout` disables swiping unless the
        // app bar is fully expanded.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        searchBarV.setSearchTitle("商机项目").setIntegrator(true).setHoverTop(true).setOnSearchCallback(this);
        iSearchBar.setSearchBarView(searchBarV).setOnKeyboardListener(this);
        // The list fragment is seeded with the search bar's current city, so `searchBarV` must
        // already be bound and hold a city here.
        listFragment = (DemandListFragment) ARouter.getInstance().build("/tsd/fragment/intel/list/demand")
                .withString("pCode", searchBarV.getCity().getProvinceCode())
                .withString("cCode", searchBarV.getCity().getId()).navigation();
        // The list fragment gets the floating search bar so it can update it directly.
        listFragment.setIntegratorSearchBar(iSearchBar);
        getChildFragmentManager().beginTransaction().replace(R.id.containerFl, listFragment).commit();
        barData = new IndicatorUpdateData(true);
        // A 44dp indicator height is the scroll distance over which the floating search bar fades;
        // see the worked example in `handleAppbarLayout`.
        barData.setIndicatorHeight(UIUtil.dip2px(context, 44));
        // Registered after `listFragment` and `barData` exist, because `handleAppbarLayout`
        // dereferences both on the first offset callback.
        integratorAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> handleAppbarLayout(verticalOffset));
        handleEnterpriseRegister();
    }

    /*
     * 处理AppbarLayout策略
     */
    private void handleAppbarLayout(int verticalOffset) {
        // AppBarLayout reports the offset as zero or negative when collapsing, so the absolute
        // value is the distance scrolled.
        barData.setVerticalOffset(Math.abs(verticalOffset));
        barData.setTotalHeight(integratorAppBar.getMeasuredHeight());
        searchBarV.setIndicatorUpdateData(barData);
        EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_PURCHASE_HOME_INDICATOR, barData));

        //设置iSearchBar悬浮控件的透明度
        int scrollHeight = barData.getVerticalOffset() - barData.getIndicatorHeight();
        scrollHeight = scrollHeight > 0 ? scrollHeight : 0;
        boolean isHoverTop = scrollHeight / (barData.getIndicatorHeight() * 1.0f) >= 1;
        float iSearchAlpha = 1.0f - (scrollHeight / (barData.getIndicatorHeight() * 1.0f));
        // Keeps the alpha within 0..1.
        iSearchAlpha = iSearchAlpha > 1.0f ? 1.0f : (iSearchAlpha <= 0.0f ? 0.0f : iSearchAlpha);
        iSearchBar.setAlpha(iSearchAlpha);
        // The scroll-to-top button is shown only when the header is hovering and the list has
        // content to scroll back through.
        scrollTopIv.setVisibility(isHoverTop && !listFragment.isEmpty() ? View.VISIBLE : View.GONE);
        shadowV.setVisibility(isHoverTop ? View.VISIBLE : View.GONE);
        // Pull-to-refresh is allowed only at offset 0, so a downward swipe while collapsed expands
        // the header instead of refreshing.
        refreshLayout.setEnabled(barData.getVerticalOffset() == 0);
    }

    /*
     * 根据用户审核状态控制企业入驻按钮的显示
     */
    private void handleEnterpriseRegister() {
        TsdUser tsdUser = TsdCache.getUser();
        // Without a cached user, the button keeps its current visibility.
        if (tsdUser == null) return;
        boolean isHide = "1".equals(tsdUser.getIsExamine())
                || "1".equals(tsdUser.getStaffAuditStatus())
                || !"2".equals(tsdUser.getUserForm());

        // INVISIBLE rather than GONE keeps the button's layout space when it is hidden.
        btnEnterpriseReg.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.btnEnterpriseReg, R.id.scrollTopIv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEnterpriseReg:
                TsdUser tsdUser = TsdCache.getUser();
                // A user or review status that is missing, or a status other than 0 to 3, makes
                // the click do nothing.
                if (tsdUser == null || tsdUser.getIsExamine() == null) return;
                switch (tsdUser.getIsExamine()) {
                    case "0":
                    case "2":
                        // Status "0" and status "2" share one route; only "2" opens it in the
                        // error state.
                        ARouter.getInstance().build("/tsd/integrator/join/state").withBoolean("isError", "2".equals(tsdUser.getIsExamine()))
                                .withString("reason", tsdUser.getExamineRemark())
                                .withString("inteId", tsdUser.getIntelId())
                                .withString("fromTips", "仅3步，即可完成入驻")
                                .navigation();
                        break;
                    case "1":
                        // For status "1", the error flag comes from the staff audit status
                        // instead.
                        boolean isError = "2".equals(tsdUser.getStaffAuditStatus());
                        ARouter.getInstance().build("/tsd/integrator/join/state")
                                .withBoolean("isError", isError)
                                .withString("reason", tsdUser.getExamineRemark())
                                .withString("inteId", tsdUser.getIntelId())
                                .navigation();
                        break;
                    case "3":
                        ARouter.getInstance().build("/tsd/enterprise/register").navigation();
                        break;
                }
                break;
            case R.id.scrollTopIv:
                if (integratorAppBar != null) {
                    // Expanding the header and posting the list-top event together move both the
                    // app bar and the list back to the start.
                    integratorAppBar.setExpanded(true, true);
                }
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_DEMAND_LIST_TOP));
                break;
        }
    }

    @Override
    public void onSearch(String keywords) {
        // Each target may not exist yet if a callback fires before `onLazyLoad`, so each is
        // null-checked.
        if (listFragment != null) {
            listFragment.setKeywords(keywords);
        }
        if (iSearchBar != null) {
            iSearchBar.setSearch(keywords);
        }
    }

    @Override
    public void onCityPick(City city) {
        if (listFragment != null) {
            // The argument order here is city id first, then province code.
            listFragment.setCity(city.getId(), city.getProvinceCode());
        }
        if (iSearchBar != null) {
            iSearchBar.setCity(city);
        }
    }

    @Override
    public void onFilterPick(int entryType, String filterId, String filterName) {
        if (listFragment != null) {
            listFragment.setEntryType(entryType);
            listFragment.setFilters(filterId, filterName);
        }
        if (iSearchBar != null) {
            iSearchBar.setFilterParams(entryType, filterId, filterName);
        }
    }

    @Override
    public void onKeyboard() {
        // No null check here, unlike the overload below, so this assumes the views are still
        // bound.
        integratorAppBar.setExpanded(false,true);
        fastSpecialToDo();
    }

    @Override
    public void onKeyboard(boolean isShow) {
        // The keyboard is opened on the main search bar only when requested; the header collapses
        // in both cases.
        if (isShow && searchBarV != null) {
            searchBarV.showKeyboard();
        }
        if (integratorAppBar != null) {
            integratorAppBar.setExpanded(false, true);
        }
        fastSpecialToDo();
    }

    /*
     * 列表无Banner时，延迟将AppBarLayout偏移到搜索栏高度
     */
    void fastSpecialToDo() {
        // When the list has a banner, the header is left to collapse normally.
        if (integratorAppBar == null || listFragment == null || listFragment.hasBanner())
            return;
        // The 500ms delay gives the collapse animation and layout time to settle before the offset
        // is forced.
        integratorAppBar.postDelayed(() -> {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) integratorAppBar.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-searchBarV.getMeasuredHeight());
                handleAppbarLayout(-searchBarV.getMeasuredHeight());
            }
        }, 500);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.STOP_REFRESH_INTEGRATOR_HOME_LIST:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // After a refresh ends, the forced offset is reapplied only while the main search
                // bar is visible.
                if (searchBarV != null && searchBarV.getVisibility() == View.VISIBLE) {
                    fastSpecialToDo();
                }
                break;
            case Conf.Event.REFRESH_MSG_RED_POINT:
                // The event value must be a String; "1" turns the red point on, and any other
                // value turns it off.
                boolean isSpin = "1".equalsIgnoreCase((String) event.getValue());
                if (searchBarV != null) {
                    searchBarV.showMsgRedPoint(isSpin);
                }
                break;
            case Conf.Event.UPDATE_PURCHASE_DEFAULT_CITY:
                if (searchBarV != null) {
                    searchBarV.setCity(CommonUtil.getGlobalCity());
                }
                break;
            case Conf.Event.INTEGRATOR_HEADER_SCROLL_TO_TOP:
                if (integratorAppBar != null) {
                    integratorAppBar.setExpanded(false, true);
                }
                // After collapsing the header, the list is asked to scroll to its bottom.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.INTEGRATOR_LIST_SCROLL_TO_BOTTOM));
                break;
            case Conf.Event.LOGIN_STATUS_CHANGE:
                // A login change refetches the user profile, which in turn recomputes the
                // enterprise-register button.
                getUserInfo();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (listFragment != null) {
            // The spinner is stopped later by the STOP_REFRESH_INTEGRATOR_HOME_LIST event, not
            // here.
            listFragment.onRefresh();
        }
    }

    /*
     * 获取用户个人信息
     */
    void getUserInfo() {
        post(new RequestParams("v1/userinfo/user-detail"), new EasyCallback() {
            @Override
            protected void onYes(TResponse data) {
                // The cast relies on `parser` below having produced a `UserInfoResponse`.
                UserInfoResponse response = (UserInfoResponse) data;
                // Caches the new user before `handleEnterpriseRegister` reads it back from
                // `TsdCache`.
                TsdCache.setUser(response.getData());
                handleEnterpriseRegister();
            }

            @Override
            protected TResponse parser(String data) {
                return GTool.get().fromJson(data, UserInfoResponse.class);
            }

            @Override
            protected void onNo(int code, String error) {
            }
        });
    }
}
