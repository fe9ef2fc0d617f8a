/*
 * Empty-state view for the home list. Each constructor defers to BaseView, and the only behaviour
 * added is the layout resource returned from getCompLayoutId.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

public class HomeListEmptyView extends BaseView {



    public HomeListEmptyView(Context context) {
        super(context);
    }

    public HomeListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_list_home_empty;
    }
}
