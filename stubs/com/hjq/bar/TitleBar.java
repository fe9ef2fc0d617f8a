// Stand-in for TitleBar (com.hjq.bar, not served here): a bar with a left item (icon and/or
// text), a centred title, a right item and a bottom line. XML attributes (res/values/
// attrs_stubs.xml): title, leftTitle, rightTitle, leftIcon, rightIcon, titleColor, leftColor,
// rightColor, lineVisible, lineColor; the background is android:background (white if none).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrimex.zdh.R;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        // The title goes in first, so the side items stay on top of a long title.
        titleView = item(Gravity.CENTER, dp(64), 17);
        leftView = item(Gravity.START | Gravity.CENTER_VERTICAL, pad, 14);
        rightView = item(Gravity.END | Gravity.CENTER_VERTICAL, pad, 14);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        lineView = new View(context);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.BOTTOM));
        setMinimumHeight(dp(48));
        if (getBackground() == null) setBackgroundColor(Color.WHITE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getText(R.styleable.TitleBar_title));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        setIcon(leftView, a.getDrawable(R.styleable.TitleBar_leftIcon), true);
        setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        setTitleColor(a.getColor(R.styleable.TitleBar_titleColor, 0xFF333333));
        leftView.setTextColor(a.getColor(R.styleable.TitleBar_leftColor, 0xFF666666));
        setRightColor(a.getColor(R.styleable.TitleBar_rightColor, 0xFF666666));
        setLineVisible(a.getBoolean(R.styleable.TitleBar_lineVisible, true));
        setLineColor(a.getColor(R.styleable.TitleBar_lineColor, 0xFFECECEC));
        a.recycle();

        leftView.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(v); });
        titleView.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(v); });
        rightView.setOnClickListener(v -> { if (listener != null) listener.onRightClick(v); });
    }

    private TextView item(int gravity, int horizontalPadding, int textSizeSp) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        v.setCompoundDrawablePadding(dp(4));
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void setIcon(TextView v, Drawable icon, boolean start) {
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(start ? icon : null, null, start ? null : icon, null);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        setIcon(leftView, id == 0 ? null : ContextCompat.getDrawable(getContext(), id), true);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public TitleBar setRightIcon(Drawable icon) {
        setIcon(rightView, icon, false);
        return this;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TitleBar setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBar setLineColor(int color) {
        lineView.setBackgroundColor(color);
        return this;
    }
}
