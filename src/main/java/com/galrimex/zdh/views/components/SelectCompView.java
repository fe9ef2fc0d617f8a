/*
 * A form field that shows a title and a read-only value, and opens a picker when tapped while the
 * field is enabled. onCreate fills the text views from the comp model and runs the stored value
 * through setValue. Every value change then goes through setValue, which refreshes the title and
 * saves a draft. The picker itself comes from showSelectDialog, which is empty here, so a subclass
 * must override it to show anything.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdComp;

public class SelectCompView extends BaseCompView {

    /**
     * titleTv shows the title followed by a full-width colon; titleTv2 shows the bare title.
     * showOrHideTitle makes at most one of them visible.
     */
    TextView titleTv, titleTv2;
    TextView contentTv;

    public SelectCompView(Context context, TsdComp tsdComp) {
        super(context, tsdComp);
    }

    public SelectCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleTv = findViewById(R.id.titleTv);
        titleTv2 = findViewById(R.id.titleTv2);
        titleTv.setText(comp.getTitle() + "：");
        titleTv2.setText(comp.getTitle());
        contentTv = findViewById(R.id.contentTv);
        contentTv.setHint(getHint());

        // A null model value becomes an empty string, so the field starts blank instead of showing
        // the text "null".
        String value = comp.getValue() == null ? "" : comp.getValue().toString();
        setValue(value);

        // Taps go to the whole field root, not just the value text, and are ignored while the
        // field is disabled.
        findViewById(R.id.compRoot).setOnClickListener(v -> {
            if (isEnable()) {
                onViewClick();
            }
        });
        contentTv.setEnabled(isEnable());
    }

    String getHint() {
        // Falls back to "请选择" plus the title when the model has no hint, so a field titled "城市"
        // hints "请选择城市".
        return TextUtils.isEmpty(comp.getHint()) ? "请选择" + comp.getTitle() : comp.getHint();
    }

    public void setValue(String value) {
        contentTv.setText(value);
        showOrHideTitle();
        saveDraft();
    }

    /**
     * When the title cannot hide, the plain title always shows. Otherwise the colon title shows
     * only once there is non-blank content, and the plain title is hidden.
     */
    public void showOrHideTitle() {
        if (!comp.isCanHideTitle()) {
            titleTv.setVisibility(GONE);
            titleTv2.setVisibility(VISIBLE);
        } else {
            String content = contentTv.getText().toString().trim();
            titleTv.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
            titleTv2.setVisibility(GONE);
        }
    }

    @Override
    public Object getValue() {
        return contentTv.getText().toString().trim();
    }

    private void onViewClick() {
        // Hide the soft keyboard before showing the picker
        InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        showSelectDialog();
    }


    protected void showSelectDialog() {
    }

    @Override
    public boolean checkValue() {
        if (isMust()) {
            String value = getValue().toString();
            // Returns true only when the field is mandatory and its trimmed text is empty;
            // optional fields always return false.
            return TextUtils.isEmpty(value);
        }
        return false;
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_select;
    }
}
