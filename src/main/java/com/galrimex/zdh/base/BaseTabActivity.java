/*
 * Tab host: builds a MagicIndicator navigator from the subclass's tab list and shows one fragment
 * per tab in containerFl, hiding the others. Fragments carry the tag "tab_<index>", so any
 * restored by the FragmentManager are reused, and new ones are added only when first selected.
 * Tapping a tab at index 2 or higher while logged out opens the login route and shows tab 0
 * instead.
 */
package com.galrimex.zdh.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.HomeTabAdapter;
import com.galrimex.zdh.adapters.indicator.HomeTabAdapter.HomeTab;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public abstract class BaseTabActivity extends BaseActivity implements HomeTabAdapter.OnTabClickListener {

    protected List<HomeTab> tabList;
    List<Fragment> mFragments = new ArrayList<>();

    HomeTabAdapter homeTabAdapter;
    int currentTab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already set the layout, so a view from it is available to
        // getMagicIndicator here.
        super.onCreate(savedInstanceState);
        tabList = initTabs();

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        homeTabAdapter = new HomeTabAdapter(tabList, this);
        commonNavigator.setAdapter(homeTabAdapter);

        getMagicIndicator().setNavigator(commonNavigator);

        initFragments();

    }

    void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabList.size(); i++) {
            // After recreation the FragmentManager restores added fragments under their tags.
            // Reusing them avoids adding a second copy of a tab.
            Fragment restored = fm.findFragmentByTag("tab_" + i);
            // Each position in mFragments matches its tab index, which switchPages relies on.
            mFragments.add(restored != null ? restored : initFragment(i));
        }

        // Always starts on tab 0, also after recreation.
        switchPages(0);
    }

    private void switchPages(int pos) {
        currentTab = pos;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int fragmentSize = mFragments.size();
        // Only fragments that are already added can be hidden. The target is skipped here and
        // shown or added below.
        for (int i = 0; i < fragmentSize; i++) {
            if (i == pos) {
                continue;
            }
            Fragment tmpFragment = mFragments.get(i);
            if (tmpFragment.isAdded()) {
                ft.hide(tmpFragment);
            }
        }


        Fragment fragment = mFragments.get(pos);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // Added lazily with its tab tag, so initFragments can find it after recreation.
            ft.add(R.id.containerFl, fragment, "tab_" + pos);
        }
        // Lets the commit go through even after state was saved, though the change is then lost if
        // the activity is restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onTab(List<HomeTab> tabList, int pos) {
        int tabPos = pos;

        // Tabs from index 2 on require login; fall back to the first tab
        if (!TsdCache.isLogin() && tabPos >= 2) {
            tabPos = 0;
            ARouter.getInstance().build("/tsd/login").navigation();
        }
        getMagicIndicator().onPageSelected(tabPos);
        switchPages(tabPos);
        // Tab 1 gets the black background; every other tab gets the white one.
        getMagicIndicator().setBackground(getResources().getDrawable(tabPos == 1 ? R.drawable.bg_black : R.drawable.bg_white));
    }

    @Override
    public void onDoubleTab(List<HomeTab> tabList, int pos) {

    }


    /**
     * Unlike onTab, this does no login check and does not change the background.
     */
    public void setCurrentTab(int pos) {
        int tabPos = pos;
        currentTab = tabPos;
        getMagicIndicator().onPageSelected(tabPos);
        switchPages(tabPos);
    }

    protected abstract Fragment initFragment(int pos);

    protected abstract List<HomeTab> initTabs();

    public void showMsg(int pos, String count) {
        if (homeTabAdapter != null)
            homeTabAdapter.showMsg(pos, count);
    }

    public void hideMsg(int pos) {
        if (homeTabAdapter != null)
            homeTabAdapter.hideMsg(pos);
    }

    protected abstract MagicIndicator getMagicIndicator();


    /**
     * resIdUn is the unselected icon and resId the selected one. The text colors are the same for
     * every tab.
     */
    protected HomeTab getTabDomain(String title, int resIdUn, int resId, String path) {
        HomeTab tabEntity = new HomeTab();
        tabEntity.setTitle(title);
        tabEntity.setResId(resId);
        tabEntity.setUnResId(resIdUn);
        tabEntity.setTextColor(R.color.base);
        tabEntity.setUnTextColor(R.color.font_light);
        tabEntity.setPath(path);
        return tabEntity;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
