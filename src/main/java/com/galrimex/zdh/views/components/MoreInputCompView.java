/*
 * Multi-line text input component whose value is the trimmed text of its edit field. At creation
 * it fills the field from comp's value, using empty text for null. The text watcher is attached
 * last, so that initial text does not schedule a draft save, while each later edit calls
 * triggerDraftDelayed.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdComp;

public class MoreInputCompView extends BaseCompView implements TextWatcher {

    TextView titleTv;
    EditText contentEt;

    public MoreInputCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public MoreInputCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreInputCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_more_input;
    }

    protected void onCreate() {
        super.onCreate();
        titleTv = findViewById(R.id.titleTv);
        contentEt = findViewById(R.id.contentEt);
        contentEt.setEnabled(isEnable());
        contentEt.setHint(getHint());
        contentEt.setText(comp.getValue() == null ? "" : comp.getValue().toString());
        titleTv.setText(comp.getTitle());
        contentEt.addTextChangedListener(this);
    }

    String getHint() {
        // When comp has no hint of its own, the hint is 请输入 followed by the title.
        return TextUtils.isEmpty(comp.getHint()) ? "请输入" + comp.getTitle() : comp.getHint();
    }

    @Override
    public TsdComp.CompKey getKey() {
        return super.getKey();
    }

    @Override
    public Object getValue() {
        // Trimmed, so input made only of whitespace counts as empty in checkValue.
        return contentEt.getText().toString().trim();
    }

    @Override
    public boolean checkValue() {
        // True means invalid: only a required field whose trimmed text is empty fails.
        return isMust() && TextUtils.isEmpty(getValue().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        triggerDraftDelayed();
    }

}
