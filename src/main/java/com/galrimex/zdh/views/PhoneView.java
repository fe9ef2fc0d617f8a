/*
 * Text view that, whichever constructor builds it, sets a click listener that opens a call dialog
 * for its own text.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrimex.zdh.tools.DialogUtil;

public class PhoneView extends AppCompatTextView {
    public PhoneView(Context context) {
        super(context);
        setCallPhone();
    }

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCallPhone();
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCallPhone();
    }

    void setCallPhone() {
        // The text is read at click time, so later setText calls change the number passed to the
        // dialog.
        setOnClickListener(view -> DialogUtil.showCallPhone(getContext(), getText().toString()));
    }
}
