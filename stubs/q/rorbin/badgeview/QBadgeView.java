// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview, not served here): a view laid over its
// target (both are put in a new FrameLayout at the target's place) that draws a red dot or a pill
// with white text at the chosen gravity and offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text;
    private boolean exact;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private Drawable background;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = 1 * density;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout box = new FrameLayout(getContext());
            box.setId(View.NO_ID);
            box.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            box.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            box.setClipChildren(false);
            parent.addView(box, index, lp);
        }
        return this;
    }

    @Override
    public Badge setExactMode(boolean exact) {
        this.exact = exact;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        bgPaint.setShadowLayer(showShadow ? density : 0, 0, showShadow ? density / 2 : 0, 0x33000000);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        background = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background = null;
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    /**
     * The animate flag is ignored and the badge just vanishes, whereas the library plays a burst
     * animation when it is true.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) return;
        String shown = text;
        if (!exact) {
            try {
                if (Integer.parseInt(text) > 99) shown = "99+";
            } catch (NumberFormatException ignored) {
            }
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = shown.isEmpty() ? 8 * density : (fm.descent - fm.ascent) + 2 * density;
        float w = shown.isEmpty() ? h : Math.max(h, textPaint.measureText(shown) + 8 * density);
        Rect out = new Rect();
        Gravity.apply(gravity, Math.round(w), Math.round(h), new Rect(0, 0, getWidth(), getHeight()),
                Math.round(offsetX), Math.round(offsetY), out, getLayoutDirection());
        RectF r = new RectF(out);
        if (background != null) {
            background.setBounds(out);
            background.draw(canvas);
        } else {
            canvas.drawRoundRect(r, h / 2, h / 2, bgPaint);
        }
        if (!shown.isEmpty()) {
            canvas.drawText(shown, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
