/*
 * Shows ranking lists in four tabs (week, month, quarter, overall) under a collapsing header, with
 * one routed fragment per tab in a view pager. The tab indicator and the pager drive each other,
 * and both save the chosen tab so the screen reopens on it. As the header collapses, the status
 * and title bars switch from transparent with a white back icon to opaque white with a title.
 * Pull-to-refresh works only while the header is fully expanded, and the two publish buttons turn
 * off once the header has moved far enough. A refresh is passed to the current fragment, and the
 * spinner stops when a rank-refresh-stop event arrives.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.SimpleTabAdapter;
import com.galrimex.zdh.adapters.pager.SimpleFragmentAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.fragments.rank.RankListFragment;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RankListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mineHeadBgIv)
    ImageView mineHeadBgIv;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.pageRoot)
    View pageRoot;
    @BindView(R.id.bannerHeaderLl)
    View bannerHeaderLl;
    @BindView(R.id.mineHeadBgView)
    FrameLayout mineHeadBgView;
    @BindView(R.id.pubV1)
    View pubV1;
    @BindView(R.id.pubV2)
    View pubV2;

    List<String> mTabs = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_rank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //头部高度减去状态栏高度
        int maxHeaderHeight = UIUtil.dip2px(getActivity(), 211) - ImmersionBar.getStatusBarHeight(this);
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>)
                        (appBarLayout, verticalOffset) -> {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerHeaderLl.getLayoutParams();
                            // The banner header is forced to this height on each offset change,
                            // but new layout params are set only when the height differs, so
                            // repeated scroll callbacks cause no extra relayout.
                            if (layoutParams.height != maxHeaderHeight) {
                                layoutParams.height = maxHeaderHeight;
                                bannerHeaderLl.setLayoutParams(layoutParams);
                            }
                            // True once the absolute offset reaches maxHeaderHeight, meaning the
                            // header is fully collapsed. With a 558px limit, an offset of -558
                            // gives true and -557 gives false.
                            boolean isVisible = maxHeaderHeight - Math.abs(verticalOffset) <= 0;
                            //动态显示或隐藏状态栏
                            ImmersionBar.with(getActivity())
                                    .titleBarMarginTop(pageRoot)
                                    .statusBarAlpha(isVisible ? 1f : 0f)
                                    .statusBarColorTransform(R.color.white)
                                    //状态栏字体颜色
                                    .statusBarDarkFont(isVisible)
                                    .init();
                            //动态设置标题栏
                            titleBar
                                    .setTitle(isVisible ? "侠客榜" : "")
                                    .setLeftIcon(isVisible ? R.mipmap.tsd_title_back_dark : R.mipmap.tsd_title_back_white)
                                    .setBackgroundColor(getResources().getColor(!isVisible ? R.color.transparent : R.color.white));
                            if (refreshLayout != null) {
                                // Refresh is allowed only at offset 0, so it can start only while
                                // the header is fully expanded.
                                refreshLayout.setEnabled(verticalOffset == 0);
                            }
                            // enabled becomes true once the header has moved 62dp or more. The
                            // publish buttons are enabled only below that distance.
                            boolean enabled = Math.abs(verticalOffset) >= UIUtil.dip2px(getActivity(), 62);
                            pubV1.setEnabled(!enabled);
                            pubV2.setEnabled(!enabled);

                        }
        );
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base));
        refreshLayout.setOnRefreshListener(this);
        titleBar
                .setOnTitleBarListener(this)
                .setLineVisible(false)
                .setLeftIcon(R.mipmap.tsd_title_back_white)
                .setTitle("")
                .setTitleColor(getResources().getColor(R.color.font_dark))
                .setBackgroundColor(getResources().getColor(R.color.transparent));
        // Tab order fixes each fragment's position argument and the meaning of the saved tab
        // index, so reordering these changes what a stored index points to.
        mTabs.add("周榜");
        mTabs.add("月榜");
        mTabs.add("季榜");
        mTabs.add("总榜");
        initFragmentList();
        initIndicator();
        // Index 0 is the pager's default, so only other indices are restored, moving the indicator
        // along with the pager. The stored index must be within 0..3, the tab count.
        int index = TsdCache.getRankTabIndex();
        if (index != 0) {
            indicator.onPageScrolled(index, 0, 0);
            viewPager.setCurrentItem(index, false);
        }
    }

    //初始化顶部状态栏
    @Override
    protected void initImmersionBar(ImmersionBar bar) {
        // Starts with a transparent status bar and light icons to sit over the expanded header;
        // the offset listener changes these as the header collapses.
        bar.titleBarMarginTop(pageRoot)
                .statusBarDarkFont(false)
                .transparentStatusBar();
        super.initImmersionBar(bar);
    }

    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Tapping a tab jumps the pager without animation and saves the index.
        SimpleTabAdapter adapter = new SimpleTabAdapter<>(mTabs, position -> {
            viewPager.setCurrentItem(position, false);
            TsdCache.setRankTabIndex(position);
        }, -1);
        adapter.setLineColor(R.color.rank);
        adapter.setFontColor(R.color.rank_text, R.color.rank);
        adapter.setFontSize(18, 18);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager(), mFragmentList));//Viewpager设置adapter
        // The limit equals the tab count, so every tab fragment stays alive while switching.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Pager scroll and selection are forwarded to the indicator so swiping moves the tab
        // highlight, and each selection also saves the index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                indicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                indicator.onPageSelected(i);
                TsdCache.setRankTabIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                indicator.onPageScrollStateChanged(i);
            }
        });
    }

    void initFragmentList() {
        for (int i = 0; i < mTabs.size(); i++) {
            // Each fragment is built through the router with its tab position, 0 to 3, so list
            // indices match pager positions.
            Fragment fragment = (Fragment) ARouter.getInstance().build("/tsd/rank/fragment/list").withInt("position", i).navigation();
            mFragmentList.add(fragment);
        }
    }

    @Override
    public void onRefresh() {
        // Forwards the refresh to the visible tab's fragment. If the cast or the lookup fails, the
        // exception is swallowed and the spinner keeps running until a stop event.
        try {
            ((RankListFragment) mFragmentList.get(viewPager.getCurrentItem())).onRefresh();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getEvent() == Conf.Event.RANK_REFRESH_STOP) {
            // refreshLayout is null once the bindings are cleared, hence the check.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @OnClick({R.id.pubV1, R.id.pubV2})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pubV1:
            case R.id.pubV2:
                // Both publish buttons open the purchase-publish route with source set to "2".
                ARouter.getInstance().build("/tsd/purchase/pub").withString("source", "2").navigation();
                break;
        }
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected int statusBarColor() {
        return -1;
    }
}
