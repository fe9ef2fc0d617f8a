/*
 * Centered prompt popup with an optional title, an HTML subtitle and up to two buttons. Callers
 * configure it through chaining setters before it is shown. onCreate binds views with ButterKnife,
 * applies the stored text and hides any part whose text is empty. It shows the divider only when
 * both buttons are visible, and a button tap dismisses the popup and then calls the matching
 * SimpleClickListener method.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.html.AbsTagHandler;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

/**
 * 通用提示弹窗
 */
public class SimplePopup extends CenterPopupView {

    @BindView(R.id.base_dialog_title)
    TextView base_dialog_title;
    @BindView(R.id.base_dialog_subtitle)
    TextView base_dialog_subtitle;
    @BindView(R.id.base_dialog_left)
    TextView base_dialog_left;
    @BindView(R.id.base_dialog_right)
    TextView base_dialog_right;
    @BindView(R.id.base_dialog_line)
    View base_dialog_line;
    /**
     * Created anew in each onCreate from CommonUtil, so a tag listener must be supplied through
     * setOnTagClickListener rather than on this field.
     */
    TsdTagHandler tsdTagHandler;
    AbsTagHandler.OnTagClickListener onTagClickListener;
    String title;
    String subTitle;
    String leftText;
    String rightText;
    /**
     * -1 means keep the layout's color. As an ARGB int, -1 is opaque white, so that exact color
     * cannot be requested through these setters.
     */
    int leftColor = -1;
    int rightColor = -1;
    SimpleClickListener simpleClickListener;

    public SimplePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(SimplePopup.this, getRootView());
        tsdTagHandler = CommonUtil.getTsdTagHandler(getContext());
        // The handler's own listener is replaced only when a caller supplied one.
        if (onTagClickListener != null) {
            tsdTagHandler.setOnTagClickListener(onTagClickListener);
        }
        base_dialog_title.setText(TextUtils.isEmpty(title) ? "" : title);
        base_dialog_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // The subtitle goes through HtmlParser with the tag handler, so tags in it are rendered
        // and can report taps. Null or empty text is passed as an empty string.
        HtmlParser.setHtml(base_dialog_subtitle, TextUtils.isEmpty(subTitle) ? "" : subTitle, tsdTagHandler);
        base_dialog_subtitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        base_dialog_left.setText(TextUtils.isEmpty(leftText) ? "" : leftText);
        base_dialog_left.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        // A color of -1 skips this call and leaves the button with the layout's color.
        if(leftColor != -1) base_dialog_left.setTextColor(leftColor);
        base_dialog_right.setText(TextUtils.isEmpty(rightText) ? "" : rightText);
        base_dialog_right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        if(rightColor != -1) base_dialog_right.setTextColor(rightColor);
        // The divider appears only between two visible buttons. For example, leftText "OK" with no
        // rightText shows one button and hides the line.
        base_dialog_line.setVisibility(base_dialog_right.getVisibility() == View.VISIBLE && base_dialog_left.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public SimplePopup setSimpleClickListener(SimpleClickListener simpleClickListener) {
        this.simpleClickListener = simpleClickListener;
        return this;
    }

    public SimplePopup setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimplePopup setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public SimplePopup setOnTagClickListener(AbsTagHandler.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    public SimplePopup setLeftText(String leftText) {
        // Resets leftColor to -1, so calling this after the two-argument form drops an earlier
        // color; the same holds for setRightText.
        return setLeftText(leftText, -1);
    }
    
    public SimplePopup setLeftText(String leftText, int leftColor) {
        this.leftColor = leftColor;
        this.leftText = leftText;
        return this;
    }

    public SimplePopup setRightText(String rightText) {
        return setRightText(rightText, -1);
    }
    
    public SimplePopup setRightText(String rightText, int rightColor) {
        this.rightText = rightText;
        this.rightColor = rightColor;
        return this;
    }

    /**
     * SimplePopup_ViewBinding calls this for both buttons through debouncing listeners.
     */
    @OnClick({R.id.base_dialog_left, R.id.base_dialog_right})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_dialog_left:
                // Dismiss runs before the callback, so the callback gets a popup that is already
                // closing and receives it as its argument.
                dismiss();
                if (simpleClickListener != null)
                    simpleClickListener.onLeft(this);
                break;
            case R.id.base_dialog_right:
                dismiss();
                if (simpleClickListener != null)
                    simpleClickListener.onRight(this);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_base;
    }

    /**
     * Abstract class with empty default methods, so callers override only the button they care
     * about.
     */
    public static abstract class SimpleClickListener {

        public void onLeft(SimplePopup baseCenterPopup) {
        }

        public void onRight(SimplePopup baseCenterPopup) {

        }

    }

}
