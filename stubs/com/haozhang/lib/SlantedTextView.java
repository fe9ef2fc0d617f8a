// Stand-in for SlantedTextView (com.haozhang.lib, not served here): a corner ribbon; a triangle
// filling the view's top-right half with its text turned 45 degrees. Empty text draws nothing.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) return;
        int w = getWidth(), h = getHeight();
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, bgPaint);
        canvas.save();
        // The text runs along the middle of the band between the diagonal and the corner.
        canvas.rotate(45, w * 0.64f, h * 0.36f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, w * 0.64f, h * 0.36f - (fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
