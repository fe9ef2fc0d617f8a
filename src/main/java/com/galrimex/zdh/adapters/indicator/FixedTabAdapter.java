/*
 * Supplies a MagicIndicator CommonNavigator with one fixed text title for each string in the tab
 * array, plus a rounded line indicator under the selected title. Clicking a title moves the shared
 * ViewPager to that index. Each title view is kept in a list so that showMsg and hideMsg can reach
 * it by position. Those positions match tab indices only once the navigator has asked for every
 * title view in index order.
 */
package com.galrimex.zdh.adapters.indicator;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.FixedTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class FixedTabAdapter extends CommonNavigatorAdapter {
    ViewPager mViewPager;
    private String[] mTabs;
    /**
     * Filled only by getTitleView, in call order, and empty until the navigator builds its titles.
     */
    private List<FixedTextPagerTitleView> mList;

    public FixedTabAdapter(ViewPager viewPager, String[] tabs) {
        mViewPager = viewPager;
        mTabs = tabs;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mTabs.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        FixedTextPagerTitleView simplePagerTitleView = new FixedTextPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.font_light));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.base));
        simplePagerTitleView.setText(mTabs[index]);
        // index is final and captured, so each title switches the pager to its own page.
        simplePagerTitleView.setOnClickListener(
                v -> mViewPager.setCurrentItem(index)
        );
        mList.add(simplePagerTitleView);
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // MODE_EXACTLY makes the line take this fixed 36dp width rather than the width of the
        // title.
        indicator.setLineWidth(UIUtil.dip2px(context, 36));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.base));
        return indicator;
    }

    public void showMsg(int index, String msg) {
        mList.get(index).showMsg(msg);
    }

    public void hideMsg(int index) {
        mList.get(index).hideMsg();
    }
}
