/*
 * Shows a centered confirmation popup for either accepting or rejecting a project, chosen by the
 * willTaken flag passed to the constructor. onCreate binds the layout views and fills in the icon,
 * title, text and date row for that mode, and onBtnClick handles the three taps. Accepting needs a
 * completion date picked through a DateTimePicker first; the date is stored in dateTime and
 * reported to the listener. Cancel and confirm are reported through the nested OnClickListener,
 * which is set with the chainable setOnClickListener.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;

public class UndertakingDialog extends CenterPopupView {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;
    /**
     * Stays empty until a date is picked, and confirm in accept mode checks it to block the
     * submission.
     */
    String dateTime = "";
    boolean willTaken;
    OnClickListener onClickListener;

    public UndertakingDialog(Context context, boolean willTaken) {
        super(context);
        this.willTaken = willTaken;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The view fields stay null until this bind runs, so none of them may be used before
        // onCreate.
        ButterKnife.bind(this, getRootView());

        if (willTaken) {
            ivIcon.setImageResource(R.mipmap.undertaking_confirm);
            tvTitle.setText("确认承接");
            tvContent.setText("你确认接收该项目的条款承接该项目吗？");
            // Only the accept mode shows the date row, so only that mode can ever set dateTime.
            llDate.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setImageResource(R.mipmap.undertaking_reject);
            tvTitle.setText("拒绝承接");
            tvContent.setText("你确认拒接该项目吗？");
            llDate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.llDate})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.llDate:
                new XPopup.Builder(getContext()).asCustom(new DateTimePicker(getContext())
                        .setTitle("请选择预计方案完成时间")
                        .setEnableLast(false)
                        .setOnDateTimeCallback((dateTimePicker, date) -> {
                            // dateTime keeps the converted form for the listener, while the label
                            // shows the picker's own string.
                            dateTime = StringUtils.localTimeToNet(date);
                            tvDate.setText(date);
                            if (onClickListener != null) {
                                onClickListener.onDateSelected(dateTime);
                            }
                        })).show();
                break;
            case R.id.btnCancel:
                // Cancel closes the dialog before it notifies; the confirm branch below does not
                // call dismiss itself.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onLeft(this);
                }
                break;
            case R.id.btnConfirm:
                if (willTaken) {
                    // Reject mode skips this check and confirms without a date.
                    if (dateTime.isEmpty()) {
                        ToastUtil.showToast(getContext(), "请选择预计方案完成时间");
                        return;
                    }
                }
                if (onClickListener != null) {
                    onClickListener.onRight(this);
                }
                break;
        }
    }

    public UndertakingDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_undertaking;
    }

    /**
     * Inside this class the name OnClickListener means this nested type, not View.OnClickListener.
     * Its empty defaults let a caller override only the callbacks it needs.
     */
    public static abstract class OnClickListener {
        public void onDateSelected(String date) {
        }

        public void onLeft(UndertakingDialog dialog) {
        }

        public void onRight(UndertakingDialog dialog) {
        }
    }
}
