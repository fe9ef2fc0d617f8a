/*
 * Counts down a resend timer on a TextView: each tick disables the view and shows the seconds
 * left, and finishing restores the send label and re-enables it.
 */
package com.galrimex.zdh.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsWaiter extends CountDownTimer {

    private TextView sendView;

    public SmsWaiter(TextView sendView, long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval);
        this.sendView = sendView;
    }

    public SmsWaiter(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendView.setEnabled(false);
        // Integer division floors, so 59500 ms left shows 59s.
        sendView.setText(millisUntilFinished / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        sendView.setText("发送验证码");
        sendView.setEnabled(true);
    }
}
