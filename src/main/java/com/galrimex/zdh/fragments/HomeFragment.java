/*
 * Hosts a home screen with two tabs, each a child fragment obtained by ARouter path. The tabs are
 * switched by hiding and showing them in one container, with no pager. onCreateView sets up the
 * layout and the app-bar scroll effect, while the fragments, tab indicator and first tab are built
 * only in onLazyLoad and rebuilt when the default home tab setting changes. Indicator clicks and
 * bus events both go through setCurrentTab, and currentTab is posted on the bus whenever the
 * fragment becomes visible.
 */
package com.galrimex.zdh.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.SimpleTabAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.zwV)
    FrameLayout zwV;

    /**
     * indicator页签标题
     */
    List<String> mTabs = new ArrayList<>();

    /**
     * 页签内容
     */
    List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.pageRoot)
    View pageRoot;
    @BindView(R.id.homeBgIv)
    ImageView homeBgIv;

    int currentTab;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        // The spacer is 90dp tall minus the status bar height; at density 3 with a 72px status bar
        // that gives 270 - 72 = 198px.
        int minusHeight = UIUtil.dip2px(context, 90);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(context);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) zwV.getLayoutParams();
        params.height = minusHeight - statusBarHeight;
        zwV.setLayoutParams(params);

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Alpha is the share of the spacer height scrolled away. With a 198px height and a
            // verticalOffset of -99 it is 0.5, and it is capped at 1 once the offset reaches the
            // full height.
            float alpha = Float.parseFloat((Math.abs(verticalOffset)) + "") / Float.parseFloat(params.height + "");
            if (alpha >= 1) {
                alpha = 1f;
            }
            Timber.i("homeBar->" + alpha + ";height->" + params.height + ";verticalOffset->" + verticalOffset + ";statusBarHeight->" + statusBarHeight);
            // This is rebuilt on every offset change, so the status bar, indicator and spacer move
            // from transparent toward the base color in step with alpha.
            ImmersionBar.with(getActivity())
                    .statusBarAlpha(alpha)
                    .statusBarColorTransform(R.color.base)
                    .addViewSupportTransformColor(indicator, R.color.transparent, R.color.base)
                    .addViewSupportTransformColor(zwV, R.color.transparent, R.color.base)
                    .init();

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) homeBgIv.getLayoutParams();
            // verticalOffset is zero or negative here, so the background image moves up by the
            // same distance the app bar has scrolled.
            layoutParams1.topMargin = verticalOffset;
            homeBgIv.setLayoutParams(layoutParams1);
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .titleBar(pageRoot)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initFragments();
        initIndicator();
        // Any non-zero saved default opens tab 1, so only 0 selects the first tab.
        setCurrentTab(TsdCache.getDefaultHomeTab() == 0 ? 0 : 1);
    }

    Fragment getFragment(boolean isIntelFragment) {
        // false builds the page for position 0 and true the page for position 1, matching the
        // order of the two tab titles added in initIndicator.
        String fragmentPath = isIntelFragment ? "/tsd/fragment/intel/demand" : "/tsd/fragment/home/purchase";

        Postcard build = ARouter.getInstance()
                .build(fragmentPath)
                .withInt("position", isIntelFragment ? 1 : 0);

        return (Fragment) build.navigation();
    }

    void initFragments() {
        // Pages from an earlier build are removed before new ones are created, so a rebuild after
        // UPDATE_DEFAULT_HOME does not leave old pages in the container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment oldFragment : mFragments) {
            if (oldFragment.isAdded()) {
                ft.remove(oldFragment);
            }
        }
        ft.commitAllowingStateLoss();
        mFragments.clear();
        mFragments.add(getFragment(false));
        mFragments.add(getFragment(true));
    }

    void initIndicator() {
        // The titles are cleared first because this method also runs again on UPDATE_DEFAULT_HOME.
        mTabs.clear();
        mTabs.add("需求方");
        mTabs.add("集成商");

        CommonNavigator commonNavigator = new CommonNavigator(context);
        SimpleTabAdapter simpleTabAdapter = new SimpleTabAdapter<>(mTabs,
                (pos) -> setCurrentTab(pos), -1);
        simpleTabAdapter.setFontColor(R.color.white, R.color.white);
        simpleTabAdapter.setFontSize(16, 16);
        simpleTabAdapter.setLineColor(R.color.white);
        commonNavigator.setAdapter(simpleTabAdapter);
        indicator.setNavigator(commonNavigator);
    }

    public void setCurrentTab(int position) {
        // No ViewPager drives the indicator, so the scroll and selection calls are made by hand to
        // move its highlight before the pages are switched.
        indicator.onPageScrolled(position, 0f, 0);
        indicator.onPageSelected(position);
        switchPages(position);
    }

    private void switchPages(int position) {
        currentTab = position;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each page is added to the container once, on first selection, and after that it is only
        // hidden or shown, so unselected pages stay alive.
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i == position) { // 如果i=position，表示该i为当前选中的页签
                continue;
            }
            Fragment pageFragment = mFragments.get(i); // 得到要隐藏的页签
            if (pageFragment.isAdded()) {
                ft.hide(pageFragment); // 如果页签已经被添加，使用hide()方法隐藏该页签
            }
        }
        Fragment showFragment = mFragments.get(position); // 得到当前选中的页签
        if (showFragment.isAdded()) {
            ft.show(showFragment); // 如果当前页签已经被添加，使用show()方法显示该页签
        } else {
            ft.add(R.id.containerFl, showFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.UPDATE_DEFAULT_HOME:
                initFragments();
                initIndicator();
                setCurrentTab(TsdCache.getDefaultHomeTab() == 0 ? 0 : 1);
                break;
            case Conf.Event.CHANGE_INTEGRATOR_STATE_PAGE:
                setCurrentTab(1);
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Posts currentTab, the index last passed to switchPages, together with HOME_ON_VISIBLE.
        EventBus.getDefault().post(new MessageEvent(Conf.Event.HOME_ON_VISIBLE, currentTab));
    }
}
