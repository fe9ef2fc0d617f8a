// Stand-in for GuideView's Guide (com.binioter.guideview, not served here): a mask laid over the
// activity's window with a rounded hole around the target and the components placed beside it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (mask != null) return;
        mask = new MaskView(activity);
        for (Component c : config.components) {
            View v = c.getView(LayoutInflater.from(activity));
            v.setTag(c);
            mask.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) config.listener.onShown();
    }

    public void dismiss() {
        if (mask == null) return;
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (config.listener != null) config.listener.onDismiss();
    }

    private class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            // The mask is always black at the builder's alpha; GuideView's own builder can also
            // set another fill colour.
            paint.setColor(config.alpha << 24);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (config.target == null) return;
            int[] target = new int[2];
            int[] self = new int[2];
            config.target.getLocationInWindow(target);
            getLocationInWindow(self);
            float pad = config.padding * density;
            hole.set(target[0] - self[0] - pad, target[1] - self[1] - pad,
                    target[0] - self[0] + config.target.getWidth() + pad, target[1] - self[1] + config.target.getHeight() + pad);
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                Component c = (Component) v.getTag();
                int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
                float x, y;
                switch (c.getAnchor()) {
                    case 1: x = hole.left - w; y = alignY(c, h); break;
                    case 2: x = hole.right; y = alignY(c, h); break;
                    case 3: x = alignX(c, w); y = hole.top - h; break;
                    case 5: x = alignX(c, w); y = alignY(c, h); break;
                    default: x = alignX(c, w); y = hole.bottom; break;
                }
                x += c.getXOffset() * density;
                y += c.getYOffset() * density;
                v.layout(Math.round(x), Math.round(y), Math.round(x) + w, Math.round(y) + h);
            }
        }

        private float alignX(Component c, int w) {
            if (c.getFitPosition() == 32) return hole.left;
            if (c.getFitPosition() == 48) return hole.right - w;
            return hole.centerX() - w / 2f;
        }

        private float alignY(Component c, int h) {
            if (c.getFitPosition() == 32) return hole.top;
            if (c.getFitPosition() == 48) return hole.bottom - h;
            return hole.centerY() - h / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (config.target != null) {
                float r = config.corner * density;
                path.addRoundRect(hole, r, r, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (config.outsideTouchable) return false;
            if (event.getAction() == MotionEvent.ACTION_UP) dismiss();
            return true;
        }
    }
}
