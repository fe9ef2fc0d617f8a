/*
 * Builds home-screen tab titles for a MagicIndicator CommonNavigator from a list of HomeTab
 * entries. Each entry gives a title, selected and unselected icons, and selected and unselected
 * text colors. Clicks are not tied to a pager here: single and double clicks are forwarded to the
 * OnTabClickListener with the whole list and the tab index. Title views are kept in creation order
 * so badge text can be shown or hidden by position.
 */
package com.galrimex.zdh.adapters.indicator;

import android.content.Context;
import android.view.View;

import com.galrimex.zdh.tools.impl.DoubleClickListener;
import com.galrimex.zdh.views.pager.TabPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeTabAdapter extends CommonNavigatorAdapter {
    List<HomeTab> tabList;
    OnTabClickListener onTabClickListener;
    List<TabPagerTitleView> titleViewList;

    public HomeTabAdapter(List<HomeTab> tabList, OnTabClickListener onTabClickListener) {
        this.tabList = tabList;
        this.onTabClickListener = onTabClickListener;
        this.titleViewList = new ArrayList<>();
    }



    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        HomeTab homeTab = tabList.get(index);
        TabPagerTitleView simplePagerTitleView = new TabPagerTitleView(context);
        // 实现未选中和选中不同的显示
        simplePagerTitleView.setNormalColor(context.getResources().getColor(homeTab.getUnTextColor()));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(homeTab.getTextColor()));
        simplePagerTitleView.setNormalIconRes(homeTab.getUnResId());
        simplePagerTitleView.setSelectedIconRes(homeTab.getResId());
        simplePagerTitleView.setText(homeTab.getTitle());
        // DoubleClickListener decides whether a tap counts as a single or a double click, and both
        // paths do nothing when no listener was given.
        simplePagerTitleView.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (HomeTabAdapter.this.onTabClickListener != null) {
                    HomeTabAdapter.this.onTabClickListener.onTab(tabList, index);
                }
            }

            @Override
            public void onDoubleClick(View v) {
                if (HomeTabAdapter.this.onTabClickListener != null) {
                    HomeTabAdapter.this.onTabClickListener.onDoubleTab(tabList, index);
                }
            }
        });

        titleViewList.add(simplePagerTitleView);
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is supplied, so selection shows through the title's own colors and icons.
        return null;
    }

    public void showMsg(int index, String value) {
        // Does nothing before any title view exists.
        if (titleViewList == null || titleViewList.size() == 0) return;
        // An index at or past the end is clamped to the last created view, so 5 with three views
        // becomes 2.
        if (index >= titleViewList.size()) {
            index = titleViewList.size() - 1;
        }
        titleViewList.get(index).showMsg(value);
    }

    public void hideMsg(int index) {
        if (titleViewList == null || titleViewList.size() == 0) return;
        if (index >= titleViewList.size()) {
            index = titleViewList.size() - 1;
        }
        titleViewList.get(index).hideMsg();
    }


    public interface OnTabClickListener {
        void onTab(List<HomeTab> list, int position);

        void onDoubleTab(List<HomeTab> list, int position);
    }

    @Data
    public static class HomeTab {
        String title;
        int resId;
        int unResId;
        int textColor;
        int unTextColor;
        String path;
    }
}
