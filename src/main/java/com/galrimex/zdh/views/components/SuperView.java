package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A vertical-or-horizontal LinearLayout that can add a batch of children with only one layout
 * pass. addViews appends each view at full width and content height, holding back the layout
 * request per child. It then requests layout and a redraw once at the end.
 */
public class SuperView extends LinearLayout {
    public SuperView(Context context) {
        super(context);
    }

    public SuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    public SuperView addViews(List<View> views) {
        if (views == null || views.size() == 0) return this;
        for (View view : views) {
            // Index -1 appends to the end; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
            // height. Passing true skips the per-child layout request.
            addViewInLayout(view, -1, new LinearLayout.LayoutParams(-1, -2), true);
        }
        // Needed because the adds above suppressed their own layout requests; without it the new
        // children may not appear until something else triggers a layout.
        requestLayout();
        invalidate();
        return this;
    }
}
