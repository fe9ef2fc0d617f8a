/*
 * Splits clicks into single and double. A click within 300 ms of the last recorded single click
 * counts as a double, and the first click of the pair has already fired onSingleClick.
 */
package com.galrimex.zdh.tools.impl;

import android.os.SystemClock;
import android.view.View;

/**
 * 区分单击和双击：每次点击先算单击，300毫秒内的第二次点击再算双击。
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 300;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && now - lastClickTime < DOUBLE_TIME) {
            // Resetting here makes a third quick click start a new pair instead of counting as a
            // second double.
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
