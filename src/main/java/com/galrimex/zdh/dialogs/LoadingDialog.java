/*
 * A centered loading popup with one line of text. show(msg) stores the message and sets it
 * directly once the view exists, while onCreate applies the stored message on first creation, so
 * the text appears whichever comes first. A null or empty message shows blank text.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.galrimex.zdh.R;

public class LoadingDialog extends CenterPopupView {


    TextView tipsTv;
    String tipsMsg;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set only here; a message given to show before the first creation is applied now.
        tipsTv = findViewById(R.id.tipsTv);
        tipsTv.setText(TextUtils.isEmpty(tipsMsg) ? "": tipsMsg);
    }

    public LoadingDialog show(String msg){
        tipsMsg = msg;
        // tipsTv is null until the first onCreate, which then shows the stored message.
        if (tipsTv != null){
            tipsTv.setText(TextUtils.isEmpty(msg) ? "": msg);
        }
        super.show();
        return this;
    }
}
