/*
 * A PhoneView that shows the customer service number. Every constructor calls init, which takes
 * the cached number, or the string resource when the cache is empty or null, sets it as the text
 * and then calls setCallPhone.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.TsdCache;

public class ServicePhoneView extends PhoneView {
    public ServicePhoneView(Context context) {
        super(context);
        init();
    }

    public ServicePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServicePhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init(){
        String phone=TsdCache.getServicePhone();
        setText(TextUtils.isEmpty(phone)?getResources().getString(R.string.phone_service):phone);
        setCallPhone();
    }
}
