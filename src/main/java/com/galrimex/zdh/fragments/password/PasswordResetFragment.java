/*
 * Runs the last step of password recovery, where the user types a new password, can toggle whether
 * it is shown, and taps done. resetPassword validates the password, then posts the phone, the
 * password and the key argument to v1/user/set-password. On success, a dialog that cannot be
 * dismissed appears after a short delay. Its right button posts a TOKEN_FAIL event and finishes
 * the host activity. On failure, the server message is toasted.
 */
package com.galrimex.zdh.fragments.password;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.ValidateTools;

import org.greenrobot.eventbus.EventBus;

public class PasswordResetFragment extends BaseFragment {
    @Autowired
    String key;
    @Autowired
    String phone;

    @BindView(R.id.psdEt)
    EditText psdEt;

    @Override
    protected void onCreateView(Bundle state) {
        setContentView(R.layout.fragment_password_reset);
    }

    @OnClick(R.id.doneTv)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doneTv:
                resetPassword();
                break;
        }
    }

    @OnCheckedChanged(R.id.psdEyesCb)
    void onChecked(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.psdEyesCb:
                // Checked shows the password as plain text; unchecked masks it again.
                psdEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
        }
    }

    void resetPassword() {
        String newPassword = psdEt.getText().toString().trim();
        // Stops when ValidateTools rejects the trimmed password, so no request is sent.
        if (!ValidateTools.checkPassword(context, newPassword))
            return;

        showLoading("请求中…");
        RequestParams r = new RequestParams("v1/user/set-password");
        HttpParams p = r.getParams();
        p.put("phoneNumber", phone);
        p.put("password", newPassword);
        // phone and key come straight from the arguments; this fragment never changes them.
        p.put("key", key);
        post(r, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                // The dialog appears 400 ms after hideLoading, on the looper of the thread that
                // created this Handler.
                new Handler().postDelayed(() -> {
                    showResetPasswordSuccessDialog();
                }, 400);

            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(context, msg);
            }
        });
    }

    void showResetPasswordSuccessDialog() {
        XPopup.Builder b = new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false);
        b.asCustom(new SimplePopup(context)
                .setTitle("设置成功")
                .setSubTitle("您的新密码已设置成功，请重新登录")
                .setLeftText("")
                .setRightText("重新登录", getResources().getColor(R.color.base))
                .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                    @Override
                    public void onRight(SimplePopup popup) {
                        super.onRight(popup);
                        // Posts TOKEN_FAIL to the default EventBus, then finishes the activity
                        // hosting this fragment.
                        EventBus.getDefault().post(new MessageEvent(Conf.Event.TOKEN_FAIL));
                        getActivity().finish();
                    }
                }))
                .show();
    }
}
