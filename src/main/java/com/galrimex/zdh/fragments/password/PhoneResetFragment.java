/*
 * Screen for binding a new phone number: the user types the new number, requests an SMS code,
 * enters that code and submits it together with the injected key. sendMsm posts to send-code and
 * starts a 60 s countdown on the send button. changePhone posts JSON to change-tel and passes the
 * reply to ChangePhoneCallback, which calls back into hideLoading, showResetPasswordSuccessDialog
 * or showCallPhone.
 */
package com.galrimex.zdh.fragments.password;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.PhoneChangeActivity;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.SmsWaiter;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PhoneResetFragment extends BaseFragment {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.sendMsgTv)
    TextView sendMsgTv;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.phoneOrTv)
    TextView phoneOrTv;
    @BindView(R.id.nextBtnTv)
    TextView nextBtnTv;

    /**
     * This is created in onLazyLoad, so it stays null until the lazy load has run, which is why
     * every use checks it first.
     */
    SmsWaiter sendMsgWaiter;
    /**
     * ARouter fills this from the arguments: phone is shown as the current number, and key is sent
     * with the change request.
     */
    @Autowired
    String phone;
    @Autowired
    String key;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_phone_reset);
        phoneOrTv.setText("当前手机号" + phone);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // 60 000 ms in total with a 1 000 ms step, which gives 60 ticks on sendMsgTv.
        sendMsgWaiter = new SmsWaiter(sendMsgTv, 60 * 1000, 1000);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onLazyLoad ever ran.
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
                // The number passed here is the new one typed into phoneEt, not the phone field;
                // sendMsm's local variable shadows that field in the same way.
                changePhone(phoneEt.getText().toString(), codeEt.getText().toString());
                break;
        }
    }

    void sendMsm() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请输入手机号");
            return;
        }
        showLoading("请求中…");
        RequestParams params = new RequestParams("v1/user/send-code");
        // These go out as form parameters through post, whereas change-tel sends JSON parameters
        // through postJson.
        params.getParams().put("phoneNumber", phone);
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse m) {
                hideLoading();
                ToastUtil.showToast(context, "发送成功");
                if (sendMsgWaiter != null) sendMsgWaiter.start();
                // This flag is set on the host activity, and getUI casts context, so the host must
                // be a PhoneChangeActivity.
                getUI().hasSendSms = true;
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                if (sendMsgWaiter != null) sendMsgWaiter.cancel();
                ToastUtil.showToast(context, msg);
            }

            @Override
            protected TResponse parser(String jsonStr) {
                return GTool.get().fromJson(jsonStr, TResponse.class);
            }
        });
    }

    void changePhone(final String phone, String code) {
        // Both checks run before showLoading, so an empty field only toasts and never leaves the
        // loading indicator showing.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context, "请输入验证码");
            return;
        }
        showLoading();
        RequestParams params = new RequestParams("v1/userinfo/change-tel");
        params.getJsonParams().put("phoneNumber", phone);
        params.getJsonParams().put("verificationCode", code);
        // This may be null if the "key" argument was absent, because Bundle.getString returns null
        // for a missing key.
        params.getJsonParams().put("key", key);
        postJson(params, new ChangePhoneCallback(this));
    }

    void showCallPhone() {
        // This runs 400 ms after the popup's right-button click, and it reads the number from
        // TsdCache only when it runs.
        new Handler().postDelayed(() -> DialogUtil.showCallPhone(context, TsdCache.getServicePhone()), 400);
    }

    void showResetPasswordSuccessDialog() {
        // Outside touches and Back are disabled and the left button text is empty, so the right
        // button is the way forward: it posts TOKEN_FAIL on the EventBus and finishes the host
        // activity.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(context)
                        .setTitle("更改成功")
                        .setSubTitle("您的手机号已更改成功，请重新登录")
                        .setLeftText("")
                        .setRightText("重新登录", getResources().getColor(R.color.base))
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                            @Override
                            public void onRight(SimplePopup popup) {
                                super.onRight(popup);
                                EventBus.getDefault().post(new MessageEvent(Conf.Event.TOKEN_FAIL));
                                getActivity().finish();
                            }
                        }))
                .show();
    }

    PhoneChangeActivity getUI() {
        return (PhoneChangeActivity) context;
    }


    @OnTextChanged(value = R.id.codeEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence text) {
        Timber.i("onTextChanged:" + text);
        // The enabled state and the background change together: an empty code gives a disabled
        // grey button, and any text gives the login style.
        nextBtnTv.setEnabled(!TextUtils.isEmpty(text));
        nextBtnTv.setBackgroundResource(TextUtils.isEmpty(text) ? R.drawable.bg_grey_dp8 : R.drawable.bg_btn_login);
    }
}
