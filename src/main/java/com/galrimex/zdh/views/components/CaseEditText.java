/*
 * A form field built from a title, a text input and a suffix label. onCreate looks up the three
 * views, and the chained setters configure them. getValue, isEmpty and checkMust read the trimmed
 * input back for validation. Every setter skips its work while the view it touches is null, so
 * setters only take effect after onCreate has run.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.ToastUtil;

/**
 * 案件编辑框
 */
public class CaseEditText extends BaseView {

    public CaseEditText(Context context) {
        super(context);
    }

    public CaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_case_edit;
    }

    /**
     * These stay null until onCreate fills them. Every accessor below checks for null and then
     * does nothing or returns an empty string.
     */
    TextView caseTitleTv;
    EditText caseInputEt;
    TextView caseHintTv;

    @Override
    protected void onCreate() {
        super.onCreate();
        caseTitleTv = findViewById(R.id.caseTitleTv);
        caseInputEt = findViewById(R.id.caseInputEt);
        caseHintTv = findViewById(R.id.caseHintTv);
    }

    /**
     * 设置标题是否显示
     */
    public CaseEditText setTitleVisibility(Boolean visibility) {
        if (caseTitleTv != null) caseTitleTv.setVisibility(visibility ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置组件标题
     */
    public CaseEditText setCompTitle(String title) {
        if (caseTitleTv != null) caseTitleTv.setText(title);
        return this;
    }

    /**
     * 设置输入提示
     */
    public CaseEditText setCompHint(String hint) {
        if (caseInputEt != null) caseInputEt.setHint(hint);
        return this;
    }

    /**
     * 设置组件后缀（单位等）
     */
    public CaseEditText setCompSuffix(String suffix) {
        if (caseHintTv != null) {
            caseHintTv.setText(suffix);
            caseHintTv.setVisibility(VISIBLE);
        }
        // Setting a suffix also switches the input to a single line and a numeric keyboard that
        // allows a decimal point.
        if (caseInputEt != null) {
            caseInputEt.setSingleLine();
            caseInputEt.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        return this;
    }

    public CaseEditText setValue(String value) {
        // Null or empty values are ignored, so this cannot clear existing text. After setting
        // text, the cursor moves to the end of the new value.
        if (caseInputEt != null && !TextUtils.isEmpty(value)) {
            caseInputEt.setText(value);
            caseInputEt.setSelection(value.length());
        }
        return this;
    }

    public String getValue() {
        if (caseInputEt == null) return "";
        return caseInputEt.getText().toString().trim();
    }

    /**
     * 表单是否为空
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getValue());
    }

    /**
     * 必填校验
     */
    public boolean checkMust() {
        // Returns true when validation fails, after showing a toast built from the title text.
        // False means the field is filled and holds at most 80 characters.
        String name = "";
        if (caseTitleTv != null) {
            name = caseTitleTv.getText().toString();
        }
        if (isEmpty()) {
            ToastUtil.showToast(getContext(), "请输入" + name);
            return true;
        }
        // Length is counted on the trimmed value in UTF-16 chars, so 80 Chinese characters pass
        // and 81 fail.
        if(getValue().length()>80){
            ToastUtil.showToast(getContext(), name + "不能超过80个字");
            return true;
        }
        return false;
    }

}
