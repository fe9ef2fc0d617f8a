/*
 * Page indicator drawn as a row of equal dots centred in the view. The selected dot is drawn over
 * the normal ones at current plus offset. Page callbacks update current and offset and redraw the
 * view. onTouchEvent maps a tap's x back to the nearest dot index for the click listener.
 */
package com.galrimex.zdh.views.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点页码：一页一个点，当前页用选中色；点一个圆点通知 CircleClickListener。
 */
public class VideoCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor;
    private int selectedCircleColor;
    private boolean followTouch;
    private int current;
    private float offset;
    private CircleClickListener circleClickListener;

    public VideoCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels: at density 3 a dot has a 9 px radius and
        // the gaps are 24 px.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    /**
     * true 时选中点随翻页的滑动移动，false 时只在选中后跳过去
     */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setCircleClickListener(CircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    float startX() {
        // Returns the centre of the first dot in a centred row. Example: width 300, three dots of
        // radius 9 and spacing 24 give a row 3*18+2*24=102 wide, so the result is
        // (300-102)/2+9=108.
        return (getWidth() - (circleCount * 2 * radius + (circleCount - 1) * spacing)) / 2 + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = startX();
        float y = getHeight() / 2f;
        paint.setColor(normalCircleColor);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(x + i * (2 * radius + spacing), y, radius, paint);
        }
        if (circleCount > 0) {
            paint.setColor(selectedCircleColor);
            // With followTouch, the offset slides the selected dot part of the way to the next
            // page's dot; for example, current 1 with offset 0.5 draws it midway between dots 1
            // and 2.
            canvas.drawCircle(x + (current + offset) * (2 * radius + spacing), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or without dots, touches get the plain View handling.
        if (circleClickListener == null || circleCount == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Rounds to the nearest dot centre: with start 108 and a pitch of 42, a tap at x=160
            // gives round(52/42)=1.
            int index = Math.round((event.getX() - startX()) / (2 * radius + spacing));
            // A tap more than half a pitch beyond either end gives an index outside
            // 0..circleCount-1, for example -1, and is ignored.
            if (index >= 0 && index < circleCount) circleClickListener.onClick(index);
        }
        // Returning true for every event keeps the whole gesture, up to ACTION_UP, coming to this
        // view.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without followTouch, only onPageSelected moves the dot, so it jumps from page to page.
        if (!followTouch) return;
        current = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        // The offset is cleared so the dot sits exactly on the selected page.
        offset = 0;
        invalidate();
    }

    public interface CircleClickListener {
        void onClick(int index);
    }
}
