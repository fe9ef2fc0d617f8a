/*
 * Bottom popup that shows a chosen end time and lets the user either confirm the stop with that
 * time or ask to edit it, reporting through OnApplyStopCallback. setEndTime must be called before
 * the popup is created, because onCreate copies the value into the text view only once.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.ToastUtil;

public class ApplyStopDialog  extends BottomPopupView {

    public ApplyStopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyContentTv=findViewById(R.id.applyContentTv);
        findViewById(R.id.closeDialogIv).setOnClickListener(v->dismiss());
        findViewById(R.id.stopApplyBtnTv).setOnClickListener(v->{
            // A null or empty end time blocks the stop and shows a toast asking for a date; the
            // popup stays open.
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.showToast(getContext(), "请选择截止日期");
                return ;
            }
            if (onApplyStopCallback != null) {
                onApplyStopCallback.stopApply(endTime);
            }
            dismiss();
        });
        // Tapping the time row hands control to the host's editTime and then closes this popup.
        findViewById(R.id.compRoot).setOnClickListener(v->{
            if (onApplyStopCallback != null) {
                onApplyStopCallback.editTime();
            }
            dismiss();
        });
        // A null end time is shown as empty text.
        applyContentTv.setText(TextUtils.isEmpty(endTime)?"":endTime);
    }
    public interface OnApplyStopCallback {
         void stopApply(String endTime);
         void editTime();
    }

    public ApplyStopDialog setOnApplyStopCallback(OnApplyStopCallback onApplyStopCallback) {
        this.onApplyStopCallback = onApplyStopCallback;
        return this;
    }

    ApplyStopDialog.OnApplyStopCallback onApplyStopCallback;
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_apply_stop;
    }

    TextView applyContentTv;

    public ApplyStopDialog setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    String endTime;
}
