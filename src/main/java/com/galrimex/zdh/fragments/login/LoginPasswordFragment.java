/*
 * Handles password login for a phone number received through the "phone" argument. onLazyLoad
 * shows the masked number, and a checkbox toggles whether the password is readable. Clicks either
 * switch the host LoginActivity to code login, open the password-reset route with the phone, or
 * submit the password. Submission validates the trimmed password, posts it with any stored push
 * token and saves the returned user id and token. After JoinPerfectionTools.getJoinState calls
 * back, loginDone runs and finishes the activity.
 */
package com.galrimex.zdh.fragments.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.LoginActivity;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.http.TsdToken;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.TokenResponse;
import com.galrimex.zdh.tools.JoinPerfectionTools;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.ValidateTools;
import com.galrimex.zdh.tools.gson.GTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆密码
 */
public class LoginPasswordFragment extends BaseFragment {

    @BindView(R.id.loginTitleTv)
    TextView loginTitleTv;
    @BindView(R.id.psdEt)
    EditText psdEt;
    @BindView(R.id.loginBtnTv)
    TextView loginBtnTv;

    @Autowired(name = "phone")
    String phone;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_login_password);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first three and last four of eleven consecutive digits are kept, so 13712340000
        // shows as 137****0000; shorter digit runs pass through unchanged.
        if (!TextUtils.isEmpty(phone)) {
            //替换为 188****1234 显示
            String showPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            loginTitleTv.setText("请使用" + showPhone + "账号密码登录");
        }
    }

    @OnClick({R.id.codeLoginTv, R.id.resetPsdTv, R.id.loginBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeLoginTv:
                ((LoginActivity) getActivity()).openLoginCode(phone);
                break;
            case R.id.loginBtnTv:
                loginWithPassword();
                break;
            case R.id.resetPsdTv:
                ARouter.getInstance().build("/tsd/password/edit")
                        .withString("phone", phone)
                        .navigation();
                break;
        }
    }

    @OnCheckedChanged({R.id.psdEyesCb})
    void onChecked(CompoundButton button, boolean isCheck) {
        if (button.getId() == R.id.psdEyesCb) {
            // Checked shows the text as typed; unchecked restores the dot masking.
            psdEt.setTransformationMethod(isCheck ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
    }

    void loginWithPassword() {
        // Trimming means leading or trailing spaces are neither validated nor sent; a false result
        // from checkPassword stops the login before any loading dialog appears.
        String pasword = psdEt.getText().toString().trim();
        //工具测试密码
        if (!ValidateTools.checkPassword(context, pasword)) return;
        showLoading("登录中…");
        RequestParams params = new RequestParams("v1/user/login-by-password");
        params.getJsonParams().put("phoneNumber", phone);
        params.getJsonParams().put("password", pasword);

        //推送设备标识
        String deviceLabels = MMKV.defaultMMKV().decodeString(Conf.CKey.PUSH_TOKEN);
        // Push device fields are added only when a token is stored under Conf.CKey.PUSH_TOKEN.
        if (!TextUtils.isEmpty(deviceLabels)) {
            params.getJsonParams().put("deviceType", 1);
            params.getJsonParams().put("deviceId", deviceLabels);
        }

        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                // The cast holds because parser returns a TokenResponse; loading stays visible
                // until loginDone runs after the join-state callback.
                TsdToken token = ((TokenResponse) t).getData();
                //保存id,token
                TsdCache.setUserId(token.getId());
                TsdCache.setToken(token.getToken());
                JoinPerfectionTools.getJoinState(context, () -> loginDone());
            }

            @Override
            protected void onNo(int codeNo, String msg) {
                // Failure hides the loading dialog and shows the server's message without storing
                // anything.
                hideLoading();
                ToastUtil.showToast(context, msg);
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, TokenResponse.class);
            }
        });
    }

    /**
     * The registration route is opened before the login events are posted, and the host activity
     * is finished in every case, whether or not that route was opened.
     */
    void loginDone() {
        ToastUtil.showToast(context, "登录成功");
        hideLoading();
        boolean isOne = TsdCache.getPerfectionJoin();
        boolean isTwo = TsdCache.getPerfectionJump();
        if (!isOne && !isTwo) {
            //去登记
            ARouter.getInstance().build("/tsd/user/perfection/action").navigation();
        }
        EventBus.getDefault().post(new MessageEvent(Conf.Event.LOGIN_SUCCESS));
        EventBus.getDefault().post(new MessageEvent(Conf.Event.LOGIN_STATUS_CHANGE));
        getActivity().finish();
    }
}
