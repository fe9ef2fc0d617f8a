/*
 * Pager tab title that shows text plus a red count badge. The constructor inflates a tab layout,
 * adds it as this view's content and binds a QBadgeView to a target view inside it. The selection
 * callbacks restyle the text with the colours given through the two setters, while showMsg and
 * hideMsg drive the badge.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FixedTextPagerTitleView extends CommonPagerTitleView {

    /**
     * Both colours start at 0, which is fully transparent, so setSelectedColor and setNormalColor
     * must run before the first selection callback or the tab text cannot be seen.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    View tabView;
    TextView tabTv;
    View badgeTarget;
    Badge badgeView;
    public FixedTextPagerTitleView(Context context) {
        super(context);
        tabView = View.inflate(context, R.layout.item_tab_fixed_title,null);
        badgeTarget = tabView.findViewById(R.id.badgeTarget);
        tabTv = tabView.findViewById(R.id.tabTv);

        // The badge sits at the start edge, vertically centred on badgeTarget, with exact mode on
        // and no shadow.
        badgeView = new QBadgeView(getContext()).bindTarget(badgeTarget)
                .setExactMode(true)
                .setShowShadow(false)
                .setBadgeGravity(GravityCompat.START|Gravity.CENTER_VERTICAL)
                .setBadgeBackgroundColor(getResources().getColor(R.color.red));
        addView(tabView);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (tabTv != null){
            // The size is in sp and is the same in both states, so only the colour and fake bold
            // mark the selected tab.
            tabTv.setTextSize(14);
            tabTv.setTextColor(mSelectedColor);
            tabTv.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (tabTv != null){
            tabTv.setTextSize(14);
            tabTv.setTextColor(mNormalColor);
            tabTv.getPaint().setFakeBoldText(false);
        }
    }

    public void showMsg(String text){
        if (badgeView != null){
            badgeView.setBadgeText(text);
        }
    }
    public void hideMsg(){
        if (badgeView != null) {
            // Passing true hides the badge with its dismiss animation.
            badgeView.hide(true);
        }
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setText(String text) {
        if (tabTv != null){
            tabTv.setText(text);
        }
    }
}
