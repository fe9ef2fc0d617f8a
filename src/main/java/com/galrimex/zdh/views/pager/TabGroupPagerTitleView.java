/*
 * A pager tab title built from an inflated layout that holds a text view and an underline view.
 * Colours and font sizes are plain fields set through setters and applied only when the indicator
 * calls onSelected or onDeselected. The setters should therefore run before the first selection
 * callback, or colour and size are 0. Fake bold is on in both states, so selection changes only
 * colour and size. showLine toggles the underline independently of selection.
 */
package com.galrimex.zdh.views.pager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabGroupPagerTitleView extends CommonPagerTitleView {


    View tabView;
    TextView tabTv;
    View lineV;
    protected int mNormalColor;
    protected int mSelectedColor;
    protected float mSelectedFontSize;
    protected float mNormalFontSize;

    public TabGroupPagerTitleView(Context context) {
        super(context);
        // Inflated without a parent, then added as this title view's child.
        tabView = View.inflate(context, R.layout.item_tab_group, null);
        tabTv = tabView.findViewById(R.id.tabTv);
        lineV = tabView.findViewById(R.id.lineV);
        addView(tabView);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The null checks guard against a layout that lacks tabTv.
        if (tabTv != null) {
            tabTv.setTextColor(mSelectedColor);
            tabTv.getPaint().setFakeBoldText(true);
            // Size is in sp. An unset mSelectedFontSize of 0 makes the text invisible when
            // selected.
            tabTv.setTextSize(mSelectedFontSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (tabTv != null) {
            tabTv.setTextColor(mNormalColor);
            // Bold stays on when deselected, so only colour and size mark the difference between
            // states.
            tabTv.getPaint().setFakeBoldText(true);
            tabTv.setTextSize(mNormalFontSize);
        }
    }

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    /**
     * Updates only the inner text view.
     */
    public void setText(String title) {
        if (tabTv != null) {
            tabTv.setText(title);

        }
    }

    public void showLine(boolean isShow) {
        if (lineV != null) {
            // GONE removes the underline from layout instead of just hiding it.
            lineV.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectedFontSize(float size) {
        this.mSelectedFontSize = size;
    }

    public void setNormalFontSize(float size) {
        this.mNormalFontSize = size;
    }
}
