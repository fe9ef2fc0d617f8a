/*
 * Handles the reply to the change-phone request that PhoneResetFragment sends, and hides the
 * fragment's loading indicator on both success and failure. On success it shows the re-login
 * dialog. Code 600 opens a dialog whose right button leads to the service phone prompt, and any
 * other failure toasts the server's message.
 */
package com.galrimex.zdh.fragments.password;

import android.os.Handler;

import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.ToastUtil;

class ChangePhoneCallback extends EasyCallback {
    final PhoneResetFragment fragment;
    ChangePhoneCallback(PhoneResetFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    protected void onYes(TResponse m) {
        fragment.hideLoading();
        // This runs 400 ms later on a Handler bound to the current thread's Looper, so the dialog
        // opens after hideLoading has been called.
        new Handler().postDelayed(()->{
            fragment.showResetPasswordSuccessDialog();
        }, 400);
    }

    @Override
    protected void onNo(int code, String msg) {
        fragment.hideLoading();
        if (code== 600){ //该手机号已注册
            new Handler().postDelayed(() -> {
                DialogUtil.showSimpleDialog(fragment.context, "提示",
                        "你申请绑定的新手机号码已被其他用户绑定。为了你的账号安全，若继续操作，请联系平台协助"
                        , "取消", "联系客服", new CallServiceClickListener(ChangePhoneCallback.this));
            }, 400);
        }else{
            ToastUtil.showToast(fragment.context, msg);
        }
    }
}
