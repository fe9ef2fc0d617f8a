/*
 * A centered, single-line pager title with 12dp horizontal padding and 16sp text cut with an
 * ellipsis when too long. Its background switches between a selected and a normal drawable as the
 * indicator reports selection changes. Each measure pass also gives it a 12dp right margin inside
 * its LinearLayout parent.
 */
package com.galrimex.zdh.views.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EasyPagerTitleView extends SimplePagerTitleView {
    public EasyPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // The float overload of setTextSize is in sp.
        setTextSize(16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast assumes the parent supplies LinearLayout.LayoutParams, and any other type
        // throws. params is null before the view is attached.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        if (params != null) {
            params.setMargins(0, 0, UIUtil.dip2px(getContext(), 12), 0);
            // Reassigning the params requests another layout pass, which lets the new margin take
            // effect.
            setLayoutParams(params);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Each state sets its own background drawable, replacing whatever the previous state set.
        setBackgroundResource(R.drawable.shape_order_state_selected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackgroundResource(R.drawable.shape_order_state_nor);
    }
}
