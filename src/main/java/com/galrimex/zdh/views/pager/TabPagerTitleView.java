/*
 * A pager tab title with text, an icon and a badge. The constructor inflates the tab layout, finds
 * the badge anchor, text and icon, and binds a QBadgeView to the anchor at its top-start corner.
 * The selection callbacks swap the text colour and icon background between normal and selected
 * values given through setters. If those values are not set first, they are colour 0 and resource
 * id 0. showMsg and hideMsg control the badge independently of selection.
 */
package com.galrimex.zdh.views.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TabPagerTitleView extends CommonPagerTitleView {


    View tabView, badgeTarget;
    TextView tabTv;
    ImageView tabIv;
    Badge badgeView;

    public TabPagerTitleView(Context context) {
        super(context);
        tabView = View.inflate(context, R.layout.item_tab, null);
        badgeTarget = tabView.findViewById(R.id.badgeTarget);
        tabTv = tabView.findViewById(R.id.tabTv);
        tabIv = tabView.findViewById(R.id.tabIv);
        addView(tabView);
        // The badge attaches to badgeTarget rather than to the whole tab, so its position follows
        // that inner view.
        badgeView = new QBadgeView(getContext()).
                bindTarget(badgeTarget)
                .setExactMode(true)
                .setShowShadow(true)
                .setBadgeGravity(Gravity.TOP | Gravity.START)
                .setBadgeBackground(getResources().getDrawable(R.drawable.tab_red_point_bg));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (tabTv != null) {
            tabTv.setTextColor(mSelectedColor);
        }
        if (tabIv != null) {
            // A resource id of 0, the value when no icon was set, removes the background.
            tabIv.setBackgroundResource(mSelectedIconRes);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (tabTv != null) {
            tabTv.setTextColor(mNormalColor);
        }
        if (tabIv != null) {
            tabIv.setBackgroundResource(mNormalIconRes);
        }
    }

    public void showMsg(String msg) {
        if (badgeView != null) {
            // Empty or null text uses an offset of 6 instead of 2, pushing a textless badge
            // further inside its anchor. The final true means the offsets are in dp.
            boolean isEmpty = TextUtils.isEmpty(msg);
            badgeView.setGravityOffset(isEmpty ? 6 : 2, isEmpty ? 6 : 2, true);
            badgeView.setBadgeText(msg);
        }
    }

    public void hideMsg() {
        if (badgeView != null) {
            // true animates the badge out.
            badgeView.hide(true);
        }
    }

    /**
     * Read by onSelected and onDeselected and left at 0 until the setters run.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public void setNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public void setText(String title) {
        if (tabTv != null) {
            tabTv.setText(title);

        }
    }

    /**
     * Drawable resource ids applied as the icon's background in onDeselected and onSelected.
     */
    protected int mNormalIconRes;
    protected int mSelectedIconRes;

    public void setNormalIconRes(int normalIconRes) {
        mNormalIconRes = normalIconRes;
    }

    public void setSelectedIconRes(int selectIconRes) {
        mSelectedIconRes = selectIconRes;
    }


}
