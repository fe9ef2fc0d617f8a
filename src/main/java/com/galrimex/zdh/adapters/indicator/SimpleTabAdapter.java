/*
 * Generic tab-bar adapter for a MagicIndicator CommonNavigator that turns any list into text
 * titles, using each string as it is or each other item's toString. Colors, font sizes and line
 * color are read when the title views and the indicator are created, so the setters must be called
 * before the navigator builds them. Clicks report only the index to the optional listener. One
 * chosen title can also show its own line.
 */
package com.galrimex.zdh.adapters.indicator;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.pager.TabGroupPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SimpleTabAdapter<T> extends CommonNavigatorAdapter {
    List<T> list;
    OnTabClickListener onTabClickListener;
    /**
     * Index of the only title whose showLine gets true; the two-argument constructor uses 0, so
     * the first tab gets the line.
     */
    int showLineIndex;
    /**
     * Holds color resource IDs, not resolved colors; getTitleView and getIndicator pass them
     * through getResources().getColor.
     */
    int normalColor = R.color.font_light;
    int selectedColor = R.color.base;
    /**
     * Passed straight to the title view; both default to 16, so by default selected and unselected
     * titles share one size.
     */
    int normalFontSize = 16;
    int selectedFontSize = 16;
    int lineColor = R.color.base;

    List<TabGroupPagerTitleView> titleViewList;

    public SimpleTabAdapter(List<T> list, OnTabClickListener onTabClickListener, int showLineIndex) {
        this.list = list;
        this.onTabClickListener = onTabClickListener;
        this.showLineIndex = showLineIndex;
        this.titleViewList = new ArrayList<>();
    }

    public SimpleTabAdapter(List<T> list, OnTabClickListener onTabClickListener) {
        this(list, onTabClickListener,0);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        TabGroupPagerTitleView simplePagerTitleView = new TabGroupPagerTitleView(context);
        // 实现未选中和选中不同的显示
        simplePagerTitleView.setNormalColor(context.getResources().getColor(normalColor));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(selectedColor));
        simplePagerTitleView.setNormalFontSize(normalFontSize);
        simplePagerTitleView.setSelectedFontSize(selectedFontSize);
        simplePagerTitleView.setOnClickListener(v -> {
            if (onTabClickListener!=null){
                onTabClickListener.onTab(index);
            }
        });
        simplePagerTitleView.setText(getText(this.list.get(index)));
        // Each title compares its own index with showLineIndex, so a value outside 0..size-1
        // leaves every title without its line.
        simplePagerTitleView.showLine(index == showLineIndex);
        titleViewList.add(simplePagerTitleView);
        return simplePagerTitleView;
    }

    String getText(T item) {
        return item instanceof String ? (String) item : item.toString();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Draws a line of fixed 36dp width with 3dp rounding, in lineColor, whose start edge
        // accelerates and whose end edge decelerates.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 36));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(lineColor));
        return indicator;
    }

    public void setFontSize(int normalFontSize, int selectedFontSize) {
        this.normalFontSize = normalFontSize;
        this.selectedFontSize = selectedFontSize;
    }

    public void setFontColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public interface OnTabClickListener {
        void onTab(int index);
    }
}
