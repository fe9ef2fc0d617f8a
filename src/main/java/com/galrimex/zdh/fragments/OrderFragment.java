/*
 * Builds a two-tab page whose tabs hold child fragments obtained through ARouter. onCreateView
 * adds the tab titles, initFragmentList fetches one fragment per title, and initIndicator wires
 * the MagicIndicator and ViewPager to those lists. The order matters because each step reads the
 * list the step before it filled. Message events can switch to either tab without animation.
 */
package com.galrimex.zdh.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.SimpleTabAdapter;
import com.galrimex.zdh.adapters.pager.SimpleFragmentAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pageRoot)
    View pageRoot;

    List<String> mTabs = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_order);
        // Tab order fixes the index used everywhere else: index 0 gets the purchase route and
        // CHANGE_TO_MY_DEMANDS, and index 1 gets the enter route and CHANGE_TO_MY_JOIN.
        mTabs.add("我询价的项目");
        mTabs.add("我参与的项目");

        initFragmentList();
        initIndicator();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The indicator is passed as the title bar so it is laid out against the white status bar,
        // whose icons are drawn dark.
        ImmersionBar.with(this)
                .titleBar(indicator)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the navigator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new SimpleTabAdapter<>(mTabs, index -> {
            viewPager.setCurrentItem(index, false);
        },-1));
        indicator.setNavigator(commonNavigator);

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new SimpleFragmentAdapter(getChildFragmentManager(), mFragmentList));

        // keep every tab page alive
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        ViewPagerHelper.bind(indicator, viewPager);
    }

    void initFragmentList() {
        for (int i = 0; i < mTabs.size(); i++) {
            // Index 0 maps to the purchase list and every later index to the enter list. The
            // routed result is cast, so each route must resolve to a Fragment.
            Fragment fragment = (Fragment) ARouter.getInstance().build(i == 0 ? "/tsd/fragment/list/purchase" : "/tsd/fragment/list/enter")
                    .navigation();

            mFragmentList.add(fragment);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            // Both the indicator and the pager are moved to page 0 without animation.
            case Conf.Event.CHANGE_TO_MY_DEMANDS:
                indicator.onPageSelected(0);
                viewPager.setCurrentItem(0, false);
                break;
            case Conf.Event.CHANGE_TO_MY_JOIN:
                indicator.onPageSelected(1);
                viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }
}
