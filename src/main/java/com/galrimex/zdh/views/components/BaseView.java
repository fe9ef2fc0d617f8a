/*
 * Provides the same inflate-into-self and onCreate hook as BaseCompView, without a TsdComp,
 * validation or draft handling. It also offers small null-safe text and visibility helpers.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseView extends FrameLayout  {

    Context context;

    public BaseView(Context context) {
        super(context);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Runs from the constructor, so onCreate executes before subclass constructor bodies and field
     * initializers.
     */
    void init(Context context) {
        this.context = context;
        setContentView(getCompLayoutId());
        onCreate();
    }


    protected void onCreate() {

    }

    protected abstract int getCompLayoutId();

    public void setContentView(int layoutResID) {
        // The null root discards the layout root's own params; match_parent is used in their
        // place.
        setContentView(LayoutInflater.from(context).inflate(layoutResID, null), null);
    }

    public void setContentView(View v) {
        setContentView(v, null);
    }

    public void setContentView(View v, FrameLayout.LayoutParams params) {
        removeAllViews();
        if (v != null) {
            if (params == null) {
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addView(v, params);
        }
    }

    /**
     * Null or empty input becomes "".
     */
    protected String check(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    protected void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * The inverse of setVisible: true hides with GONE, false shows.
     */
    protected void setGone(View view, boolean gone) {
        view.setVisibility(gone ? GONE : VISIBLE);
    }







}
