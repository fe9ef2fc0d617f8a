/*
 * Runs a phone-check step hosted by PhoneChangeActivity. It shows the phone passed as an argument,
 * sends an SMS code to that number, and checks the code the user types into phoneEt. Sending posts
 * to v1/user/send-code and, on success, starts the SmsWaiter and sets hasSendSms on the activity.
 * Checking posts the number and code as JSON to v1/user/check-tel and passes the number and the
 * returned key to the activity's next. The next button is enabled only while phoneEt holds text.
 */
package com.galrimex.zdh.fragments.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.PhoneChangeActivity;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.MobileCheckResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.SmsWaiter;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.gson.GTool;

import timber.log.Timber;

public class PhoneConfirmFragment extends BaseFragment {
    @Autowired
    String phone;

    @BindView(R.id.curPhoneTv)
    TextView curPhoneTv;
    @BindView(R.id.sendMsgTv)
    TextView sendMsgTv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.nextBtnTv)
    TextView nextBtnTv;

    SmsWaiter sendMsgWaiter;

    PhoneChangeActivity getUI() {
        // Casts the fragment's context, so it assumes the host is a PhoneChangeActivity.
        return (PhoneChangeActivity) context;
    }

    @Override
    protected void onCreateView(Bundle state) {
        setContentView(R.layout.fragment_phone_confirm);
        // phone is the argument value and cannot be edited here; a null argument would show as the
        // text "null" through string concatenation.
        curPhoneTv.setText("当前手机号：" + phone);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Until this runs sendMsgWaiter is null, which is why every use checks for it.
        sendMsgWaiter = new SmsWaiter(sendMsgTv, 60_000, 1_000);
    }

    @Override
    public void onDestroy() {
        if (sendMsgWaiter != null) sendMsgWaiter.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.sendMsgTv, R.id.nextBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendMsgTv:
                sendMsm();
                break;
            case R.id.nextBtnTv:
                // phoneEt's text is passed untrimmed as the key parameter of confirmPhone.
                confirmPhone(phoneEt.getText().toString());
                break;
        }
    }

    @OnTextChanged(value = {R.id.phoneEt}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        // the field holds the verification code, so its content is not logged
        Timber.i("onTextChanged");
        // Enabled state and background switch together, so a blank field gives a disabled button
        // with the bg_grey_dp8 background.
        nextBtnTv.setEnabled(!TextUtils.isEmpty(s));
        nextBtnTv.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.bg_grey_dp8 : R.drawable.bg_btn_login);
    }

    void sendMsm() {
        showLoading();
        RequestParams r = new RequestParams("v1/user/send-code");
        // Sends to the argument phone, not to anything typed, since phoneEt holds the code.
        r.getParams().put("phoneNumber", phone);
        post(r, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                ToastUtil.showToast(context, "发送成功");
                if (null != sendMsgWaiter)
                    sendMsgWaiter.start();
                // Records on the host activity that a code was sent; this is set only on success.
                getUI().hasSendSms = true;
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
                return GTool.get().fromJson(json, TResponse.class);
            }
        });
    }

    void confirmPhone(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast(context, "请输入验证码");
            return;
        }

        showLoading();
        RequestParams r = new RequestParams("v1/user/check-tel");
        // Unlike the form parameters in PasswordPhoneFragment, this request goes out as a JSON
        // body through postJson.
        r.getJsonParams().put("phoneNumber", phone);
        r.getJsonParams().put("verificationCode", key);
        postJson(r, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                // The cast matches the type that classOf below names for decoding the response.
                MobileCheckResponse r = (MobileCheckResponse) t;
                getUI().next(phone, r.getData().getKey());
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(context, msg);
            }

            @Override
            protected Class classOf() {
                return MobileCheckResponse.class;
            }
        });
    }
}
