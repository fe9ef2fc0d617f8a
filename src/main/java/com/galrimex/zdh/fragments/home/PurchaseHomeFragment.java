/*
 * Hosts the purchaser home screen: a collapsing app bar with a search bar, a banner group and a
 * purchase summary view above a child integrator-list fragment, with pull-to-refresh. `onLazyLoad`
 * builds the list from the search bar's city and registers an offset listener. That listener
 * shares scroll state through `barData` and EventBus and toggles the shadow, back-to-top and
 * refresh availability. Search, city and filter picks are forwarded only to the list fragment.
 * Refreshing reloads the purchase list, restarts the banners and refreshes the list fragment.
 */
package com.galrimex.zdh.fragments.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.galrimex.zdh.data.model.PurchaseHomeData;
import com.galrimex.zdh.data.response.PurchaseHomeListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.fragments.intel.IntegratorListFragment;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.BannerGroupView;
import com.galrimex.zdh.views.TsdSearchView;
import com.galrimex.zdh.views.components.PurchaseHomeView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PurchaseHomeFragment extends BaseFragment implements TsdSearchView.OnSearchCallback, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.purchaseAppBar)
    AppBarLayout purchaseAppBar;
    @BindView(R.id.searchBarV)
    TsdSearchView searchBarV;
    @BindView(R.id.phV)
    PurchaseHomeView phV;
    @BindView(R.id.bannerGroupV)
    BannerGroupView bannerGroupV;
    @BindView(R.id.backTopIv)
    ImageView backTopIv;
    @BindView(R.id.shadowV)
    View shadowV;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Null until `onLazyLoad`; the offset listener dereferences it without a check, so it must be
     * assigned before that listener is added.
     */
    IntegratorListFragment listFragment;
    IndicatorUpdateData barData;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_purchase);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        //1.创建fragment
        listFragment = (IntegratorListFragment) ARouter.getInstance().build("/tsd/fragment/integrator/recommend/list")
                .withString("cityCode", searchBarV.getCity().getId())
                .withString("provinceCode", searchBarV.getCity().getProvinceCode()).navigation();
        //2.设置搜索栏
        searchBarV.setSearchTitle("集成商列表").setHoverTop(false).setIntegrator(false)
                .setOnSearchCallback(this).startLocation(TsdCache.getIntegratorFilterCity() == null);
        //3.滑动策略
        barData = new IndicatorUpdateData(false);
        // The same 44dp indicator height as the integrator home screen.
        barData.setIndicatorHeight(UIUtil.dip2px(context, 44));
        purchaseAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            barData.setVerticalOffset(Math.abs(verticalOffset));
            // The hover height is refreshed on every offset change, so it follows the search bar's
            // current measured height.
            barData.setHoverHeight(searchBarV.getMeasuredHeight());
            barData.setTotalHeight(appBarLayout.getMeasuredHeight());
            searchBarV.setIndicatorUpdateData(barData);
            EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_PURCHASE_HOME_INDICATOR, barData));
            // Hover state is decided by the search bar itself, from the data set on it just above.
            shadowV.setVisibility(searchBarV.isHoverTop() ? View.VISIBLE : View.GONE);
            backTopIv.setVisibility(searchBarV.isHoverTop() && !listFragment.isEmpty() ? View.VISIBLE : View.GONE);
            if (refreshLayout != null) {
                // Pull-to-refresh works only when the app bar is fully expanded.
                refreshLayout.setEnabled(barData.getVerticalOffset() == 0);
            }
        });
        //4.添加fragment
        getChildFragmentManager().beginTransaction().replace(R.id.containerFl, listFragment).commit();
        //5.开启轮播
        bannerGroupV.start();
        //6.获取默认数据
        getMyPurchaseList();
    }

    @OnClick({R.id.backTopIv, R.id.pubBtnTv, R.id.purchasePubV})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backTopIv:
                // Expanding the header and posting the recommend-list-top event together reset
                // both the app bar and the list.
                purchaseAppBar.setExpanded(true,true);
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_RECOMMEND_LIST_TOP));
                break;
            case R.id.pubBtnTv:
            case R.id.purchasePubV:
                ARouter.getInstance().build("/tsd/purchase/pub")
                        .withString("source", "0")
                        .navigation();
                break;
        }
    }

    /*
     * 获取我的采购列表
     */
    void getMyPurchaseList() {
        // Guests skip the request, so the purchase view keeps whatever it already shows.
        if (!TsdCache.isLogin()) return;
        post(new RequestParams("v1/home/purchase"), new EasyCallback() {
            @Override
            protected void onYes(TResponse data) {
                PurchaseHomeListResponse response = (PurchaseHomeListResponse) data;
                // `classOf` tells the callback to parse into `PurchaseHomeListResponse`, which
                // makes this cast valid.
                PurchaseHomeData phData = response.getData();
                phV.setList(phData.getList());
            }

            @Override
            protected Class classOf() {
                return PurchaseHomeListResponse.class;
            }

            @Override
            protected void onNo(int code, String error) {
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.STOP_REFRESH_PURCHASE_HOME_LIST:
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case Conf.Event.REFRESH_MSG_RED_POINT:
                boolean isSpin = "1".equalsIgnoreCase((String) event.getValue());
                if (searchBarV != null) {
                    searchBarV.showMsgRedPoint(isSpin);
                }
                break;
        }
    }

    @Override
    public void onSearch(String keywords) {
        if (listFragment != null) {
            // Unlike the integrator screen, keywords go only to the list fragment.
            listFragment.onSearch(keywords);
        }
    }

    @Override
    public void onCityPick(City city) {
        Timber.i("onCityPick:" + GTool.get().toJson(city));
        if (listFragment != null) {
            // This call takes the province code first, then the city id.
            listFragment.onCityPicker(city.getProvinceCode(), city.getId());
        }
    }

    @Override
    public void onFilterPick(int entryType, String filterId, String filterName) {
        if (listFragment != null) {
            // The entry type is not forwarded; only the filter id and name are.
            listFragment.onFilter(filterId, filterName);
        }
    }

    @Override
    public void onKeyboard() {
        if (purchaseAppBar != null) {
            purchaseAppBar.setExpanded(false,true);
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes the purchase summary, the banners and the list fragment in turn.
        getMyPurchaseList();
        if (bannerGroupV != null) {
            bannerGroupV.start();
        }
        bannerGroupV.start();
        if (listFragment != null) {
            listFragment.onRefresh();
        }
    }
}
