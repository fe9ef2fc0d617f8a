/*
 * Centered notice popup with a title, an HTML body and one button that closes it. Title and
 * content are stored through chaining setters and applied in onCreate after ButterKnife binds the
 * views. HtmlParser renders the body with a tag handler, which carries the caller's tag click
 * listener when one has been assigned.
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
 * 文案提示
 */
public class TextCenterPopup extends CenterPopupView {

    @BindView(R.id.text_dialog_title)
    TextView text_dialog_title;
    @BindView(R.id.text_dialog_content)
    TextView text_dialog_content;
    @BindView(R.id.text_dialog_btn)
    TextView text_dialog_btn;
    TsdTagHandler tsdTagHandler;
    AbsTagHandler.OnTagClickListener onTagClickListener;
    String title;
    String content;

    public TextCenterPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(TextCenterPopup.this, getRootView());
        // A new tag handler is fetched on each onCreate, and the listener field is copied onto it
        // only when non-null.
        tsdTagHandler = CommonUtil.getTsdTagHandler(getContext());
        if (onTagClickListener != null) {
            tsdTagHandler.setOnTagClickListener(onTagClickListener);
        }
        // Unlike the content, the title view stays visible when the title is empty and simply
        // shows nothing.
        text_dialog_title.setText(TextUtils.isEmpty(title) ? "" : title);
        // Null content becomes an empty string before parsing, and the content view is then
        // hidden.
        HtmlParser.setHtml(text_dialog_content, TextUtils.isEmpty(content) ? "" : content, tsdTagHandler);
        text_dialog_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

    }

    public TextCenterPopup setTitle(String title) {
        this.title = title;
        return this;
    }

    public TextCenterPopup setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The button only dismisses; no result is reported to the caller.
     */
    @OnClick(R.id.text_dialog_btn)
    void onViewClicked(View view) {
        if (view.getId() == R.id.text_dialog_btn) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_text;
    }

}
