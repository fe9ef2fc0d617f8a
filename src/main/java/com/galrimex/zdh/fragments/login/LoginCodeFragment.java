/*
 * Runs the SMS-code login step for a phone number passed in through the "phone" argument.
 * onLazyLoad shows a masked form of that number and creates the resend countdown. Clicks then
 * either request a code (sendMsm), switch the host LoginActivity to password login, or submit the
 * entered code (loginWithCode). A successful login stores the returned user id and token and waits
 * for JoinPerfectionTools.getJoinState to call back. Only then does loginDone run, which hides the
 * loading dialog, broadcasts the login events and closes the activity.
 */
package com.galrimex.zdh.fragments.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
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
import com.galrimex.zdh.tools.SmsWaiter;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登陆
 */
public class LoginCodeFragment extends BaseFragment {
    @BindView(R.id.loginTitleTv)
    TextView loginTitleTv;
    @BindView(R.id.sendMsgTv)
    TextView sendMsgTv;
    @BindView(R.id.codeEt)
    EditText codeEt;

    @Autowired(name = "phone")
    String phone;
    /**
     * Created in onLazyLoad, so it stays null until then; sendMsm and onDestroy check for null
     * before touching it.
     */
    SmsWaiter sendMsgWaiter;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_login_code);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        sendMsgWaiter = new SmsWaiter(sendMsgTv, 60000L, 1000L);
        // Masking keeps the first three and last four digits of an eleven-digit run, so
        // 13912345678 becomes 139****5678; a number with fewer than eleven digits in a row is
        // shown unchanged.
        if (!TextUtils.isEmpty(phone)) {
            //替换为 188****1234 显示
            String showPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            loginTitleTv.setText("请使用" + showPhone + "获取验证码登录");
        }
    }

    @OnClick({R.id.sendMsgTv, R.id.psdLoginTv, R.id.loginBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendMsgTv:
                sendMsm();
                break;
            case R.id.psdLoginTv:
                ((LoginActivity) getActivity()).openLoginPsd(phone);
                break;
            case R.id.loginBtnTv:
                loginWithCode();
                break;
        }
    }

    void loginWithCode() {
        String codeStr = codeEt.getText().toString().trim();
        // Returning before showLoading means an empty code opens no loading dialog that would need
        // hiding.
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.showToast(context, "请填写验证码");
            return;
        }
        showLoading("登录中…");
        RequestParams params = new RequestParams("v1/user/login");
        params.getJsonParams().put("phoneNumber", phone);
        params.getJsonParams().put("verificationCode", codeStr);

        //推送设备标识
        String deviceLabels = MMKV.defaultMMKV().decodeString(Conf.CKey.PUSH_TOKEN);
        // Device fields are sent only when a push token has been stored, and the type sent here is
        // always 1.
        if (!TextUtils.isEmpty(deviceLabels)) {
            params.getJsonParams().put("deviceType", 1);
            params.getJsonParams().put("deviceId", deviceLabels);
        }

        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                // The cast holds because parser below builds a TokenResponse; the loading dialog
                // stays up until loginDone hides it after the join-state check returns.
                TsdToken token = ((TokenResponse) t).getData();
                //保存id,token
                TsdCache.setUserId(token.getId());
                TsdCache.setToken(token.getToken());
                JoinPerfectionTools.getJoinState(context, () -> loginDone());
            }

            @Override
            protected void onNo(int codeNo, String msg) {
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
     * Events are posted before the branch, so listeners learn of the login in both cases; both
     * branches finish the host activity, and the route is opened first only when both cached
     * perfection flags are false.
     */
    void loginDone() {
        ToastUtil.showToast(context, "登录成功");
        hideLoading();
        boolean isOne = TsdCache.getPerfectionJoin();
        boolean isTwo = TsdCache.getPerfectionJump();
        EventBus.getDefault().post(new MessageEvent(Conf.Event.LOGIN_SUCCESS));
        EventBus.getDefault().post(new MessageEvent(Conf.Event.LOGIN_STATUS_CHANGE));
        if (!isOne && !isTwo) {
            //去登记
            ARouter.getInstance().build("/tsd/user/perfection/action").navigation();
            getActivity().finish();
            return;
        }
        getActivity().finish();
    }

    /**
     * Requests a code for the injected phone; success starts the countdown on sendMsgTv and
     * failure cancels it, with the server message shown as a toast.
     */
    void sendMsm() {
        showLoading("加载中");
        RequestParams params = new RequestParams("v1/user/send-code");
        params.getJsonParams().put("phoneNumber", phone);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                ToastUtil.showToast(context, "发送成功");
                if (sendMsgWaiter != null) sendMsgWaiter.start();
            }

            @Override
            protected void onNo(int codeNo, String msg) {
                hideLoading();
                if (sendMsgWaiter != null) sendMsgWaiter.cancel();
                ToastUtil.showToast(context, msg);
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, TResponse.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消倒计时
        if (sendMsgWaiter != null) sendMsgWaiter.cancel();
    }
}
