// Stand-in for the city picker's WheelView (com.lljjcoder.style.citypickerview, not served here):
// a vertical wheel showing visibleItems rows with the current one in the middle between two lines.
// Drag to move it (it settles on the nearest row) or tap a row to pick it.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final List<View> rowViews = new ArrayList<>();
    private final FrameLayout inflateParent;
    private final Paint linePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int current;
    private boolean drawShadows;
    private int rowHeight;
    private float downY;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateParent = new FrameLayout(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        rowViews.clear();
        rowHeight = 0;
        current = Math.max(0, Math.min(current, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /** Listeners hear of the change when the index differs from the current one. */
    public void setCurrentItem(int index) {
        // An index out of range is clamped to the nearest end here, unlike the library's wheel,
        // which ignores such an index unless the wheel is cyclic.
        index = Math.max(0, Math.min(index, count() - 1));
        offset = 0;
        invalidate();
        if (index == current) return;
        int old = current;
        current = index;
        for (OnWheelChangedListener l : new ArrayList<>(listeners)) l.onChanged(this, old, index);
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private View row(int slot, int index, int width) {
        View view = adapter.getItem(index, slot < rowViews.size() ? rowViews.get(slot) : null, inflateParent);
        if (slot >= rowViews.size()) rowViews.add(view);
        view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view;
    }

    private int rowHeight(int width) {
        if (rowHeight == 0) {
            rowHeight = count() > 0 ? row(0, 0, width).getMeasuredHeight() : 0;
            if (rowHeight <= 0) rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return rowHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthSpec);
        setMeasuredDimension(width, resolveSize(rowHeight(width) * visibleItems, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = rowHeight(getWidth());
        int centerTop = (getHeight() - h) / 2;
        int slot = 0;
        for (int i = current - visibleItems / 2 - 1; i <= current + visibleItems / 2 + 1; i++) {
            if (i < 0 || i >= count()) continue;
            View view = row(slot++, i, getWidth());
            view.layout(0, 0, getWidth(), h);
            canvas.save();
            canvas.translate(0, centerTop + (i - current) * h - offset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
        if (drawShadows) {
            shadowPaint.setShader(new LinearGradient(0, 0, 0, centerTop, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), centerTop, shadowPaint);
            shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, centerTop + h, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, centerTop + h, getWidth(), getHeight(), shadowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        int h = rowHeight(getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(-current * h, Math.min((count() - 1 - current) * h, downY - event.getY()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (Math.abs(downY - event.getY()) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    steps = (int) Math.floor((event.getY() - (getHeight() - h) / 2f) / h); // a tap picks the row
                } else {
                    steps = Math.round(offset / h);
                }
                // Listeners hear only once, on release, with the final index, so one drag can jump
                // several rows at once; the library's wheel animates and flings, and notifies as
                // it passes rows.
                setCurrentItem(current + steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
        }
        return false;
    }
}
