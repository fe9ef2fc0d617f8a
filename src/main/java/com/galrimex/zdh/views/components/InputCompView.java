/*
 * A labelled text input built from a TsdComp: title, hint, initial value, input type, optional
 * length cap and suffix all come from the comp in onCreate. It watches its own EditText, so every
 * text or focus change re-runs the title rule, and each edit also calls triggerDraftDelayed.
 * checkValue treats a required field whose trimmed text is empty as missing, and getValue returns
 * that trimmed text.
 */
package com.galrimex.zdh.views.components;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.tools.KeyboardTools;

import timber.log.Timber;

/**
 @description  输入框
 */
public class InputCompView extends BaseCompView implements TextWatcher, View.OnFocusChangeListener{
    TextView titleTv,titleTv2,suffixTv;
    EditText contentEt;
    /**
     * When true, the "title：" label shows only while there is text and the plain title stays
     * hidden; when false the plain title always shows instead.
     */
    boolean canHideTitle;

    public InputCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public InputCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleTv = findViewById(R.id.titleTv);
        titleTv2 = findViewById(R.id.titleTv2);
        contentEt = findViewById(R.id.contentEt);
        suffixTv = findViewById(R.id.suffixTv);

        // The watcher is attached before setText below, so the initial value also fires
        // afterTextChanged, before canHideTitle has been read from comp.
        contentEt.addTextChangedListener(this);
        contentEt.setOnFocusChangeListener(this);

        contentEt.setEnabled(isEnable());
        contentEt.setInputType(getInputType());
        titleTv.setText(comp.getTitle()+"：");
        titleTv2.setText(comp.getTitle());
        contentEt.setHint(getHint());
        contentEt.setText(comp.getValue()==null?"":comp.getValue().toString());

        //限制文本长度
        if (comp.getLength()>0){
            // A length of 11, for example, stops input at 11 characters; zero or less adds no
            // filter.
            InputFilter[] filters={new InputFilter.LengthFilter(comp.getLength())};
            contentEt.setFilters(filters);
        }

        canHideTitle=comp.isCanHideTitle();

        suffixTv.setText(comp.getSuffix());
        suffixTv.setVisibility(TextUtils.isEmpty(comp.getSuffix())?GONE:VISIBLE);
        // Re-run now that canHideTitle is set, since the call triggered by setText saw its default
        // false.
        showOrHideTitle();
    }

    String getHint(){
        // Falls back to "请输入" plus the title when comp gives no hint.
        return TextUtils.isEmpty(comp.getHint())?"请输入"+comp.getTitle():comp.getHint();
    }

    /**
     * Applies the same visibility rule as showOrHideTitle.
     */
    public void hideTitleBar(){
        if (!canHideTitle){
            titleTv2.setVisibility(VISIBLE);
            titleTv.setVisibility(GONE);
        }else {
            String content=contentEt.getText().toString().trim();
            titleTv.setVisibility(TextUtils.isEmpty(content)? GONE:VISIBLE);
            titleTv2.setVisibility(GONE);
        }
    }

    /**
     * 编辑框输入文字时
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 编辑框输入文字时
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 编辑框输入文字时
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
        showOrHideTitle();
        triggerDraftDelayed();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showOrHideTitle();
    }

    public void showOrHideTitle(){
        if (!canHideTitle){
            titleTv2.setVisibility(VISIBLE);
            titleTv.setVisibility(GONE);
        }else {
            String content=contentEt.getText().toString().trim();
            titleTv.setVisibility(TextUtils.isEmpty(content)? GONE:VISIBLE);
            titleTv2.setVisibility(GONE);
        }
    }

    protected int getInputType(){
        return comp.getInputType();
    }

    /**
     * 检查该组件是否为必填且未填写
     * @return
     */
    @Override
    public boolean checkValue() {
        // Because getValue trims, text of only spaces counts as empty.
        return isMust()&&TextUtils.isEmpty(getValue().toString());
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_input;
    }

    /**
     * 获取填写的信息
     * @return
     */
    @Override
    public Object getValue() {
        return contentEt.getText().toString().trim();
    }

    @Override
    public void showKeyboard() {
        Timber.i("showKeyboard");
        // The hosting Context must be an Activity for this cast.
        KeyboardTools.showSoftInputFromWindow((Activity) getContext(),contentEt);
        KeyboardTools.showInput(getContext(),contentEt);
    }
}
