/*
 * Runs the phone-check step of password recovery, where the user enters a number, asks for an SMS
 * code, types the code and submits both. sendMsgTv triggers sendMsm, which posts the number to
 * v1/user/send-code and then starts the SmsWaiter on success or cancels it on failure. nextBtnTv
 * triggers forgotPasswordLogin, which posts the number and code to v1/user/check-tel. On success
 * it hands the number and the returned key to the hosting PasswordEditActivity's next. Both
 * requests first copy the typed number into phone.
 */
package com.galrimex.zdh.fragments.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.PasswordEditActivity;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.MobileCheckResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.SmsWaiter;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.gson.GTool;

public class PasswordPhoneFragment extends BaseFragment {
    @Autowired
    String phone;
    @Autowired
    String key;

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.sendMsgTv)
    TextView sendMsgTv;
    @BindView(R.id.codeEt)
    EditText codeEt;

    /**
     * Created in onLazyLoad, so it is null until then; every use below checks for null first.
     */
    SmsWaiter sendMsgWaiter;

    @Override
    protected void onCreateView(Bundle state) {
        setContentView(R.layout.fragment_password_phone);
        // Pre-fills the number passed in as an argument; a null or empty value leaves the field
        // blank.
        phoneEt.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The values 60_000 and 1_000 are passed to SmsWaiter as given, along with the send-code
        // view.
        sendMsgWaiter = new SmsWaiter(sendMsgTv, 60_000, 1_000);
    }

    @OnClick({R.id.sendMsgTv, R.id.nextBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendMsgTv:
                sendMsm();
                break;
            case R.id.nextBtnTv:
                forgotPasswordLogin();
                break;
        }
    }

    void forgotPasswordLogin() {
        // Overwrites the argument-supplied phone with the typed number, so the success callback
        // forwards what the user entered.
        phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请输入手机号");
            return;
        }

        // The code is trimmed before its empty check, so whitespace alone counts as empty; the
        // phone text is checked untrimmed.
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context, "请输入验证码");
            return;
        }

        showLoading("请求中…");
        // Sent as form parameters through post, unlike the JSON body PhoneConfirmFragment uses for
        // the same path.
        RequestParams r = new RequestParams("v1/user/check-tel");
        HttpParams p = r.getParams();
        p.put("phoneNumber", phone);
        p.put("verificationCode", code);
        post(r, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                // The cast matches the type that parser below decodes the body into.
                MobileCheckResponse r = (MobileCheckResponse) t;
                // Assumes the host activity is a PasswordEditActivity; next receives the phone and
                // the key from the check response.
                PasswordEditActivity ui = (PasswordEditActivity) getActivity();
                ui.next(phone, r.getData().getKey());
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(context, msg);
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, MobileCheckResponse.class);
            }
        });
    }

    void sendMsm() {
        phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请输入手机号");
            return;
        }

        showLoading("请求中…");
        RequestParams r = new RequestParams("v1/user/send-code");
        r.getParams().put("phoneNumber", phone);
        post(r, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                ToastUtil.showToast(context, "发送成功");
                if (null != sendMsgWaiter)
                    sendMsgWaiter.start();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                if (null != sendMsgWaiter)
                    sendMsgWaiter.cancel();
                ToastUtil.showToast(context, msg);
            }

            @Override
            protected TResponse parser(String json) {
                // Only success or failure matters for this request, so the plain TResponse type is
                // enough.
                return GTool.get().fromJson(json, TResponse.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != sendMsgWaiter)
            sendMsgWaiter.cancel();
    }
}
