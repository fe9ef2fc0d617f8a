/*
 * Footer for a user ranking list with no behaviour of its own: it only names its layout,
 * view_rank_user_footer, for BaseView to use.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

public class RankUserFooterView extends BaseView {

    public RankUserFooterView(Context context) {
        super(context);
    }

    public RankUserFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankUserFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_rank_user_footer;
    }

}
