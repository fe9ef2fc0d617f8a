/*
 * Builds the settings screen: account pages opened by route, a version check, and three confirmed
 * account actions. onClick sends each row to a route, a dialog or checkVersion. Every confirmed
 * action goes through request, which clears the local login on success only when asked. The red
 * new-version dot is driven by a boolean in default MMKV. checkVersion writes that boolean and
 * broadcasts it, and updateVersionTips reads it both at start and after each check.
 */
package com.galrimex.zdh.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.model.AppVersion;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.AppUpdateResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.AppUpdateDialog;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：账号与安全、默认首页、条款、意见反馈、版本检查、注销与撤销注销、退出登录。
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    TextView versionTv;
    View versionNewTv;

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("设置");
        titleBar.setOnTitleBarListener(this);
        versionTv = findViewById(R.id.versionTv);
        versionNewTv = findViewById(R.id.versionNewTv);
        // Shows the installed version with a v prefix, such as v2.3.1; an unknown version name
        // gives just "v".
        versionTv.setText("v" + getVersionName());
        // Shows the dot left over from the last stored check, before any new request runs.
        updateVersionTips();
        int[] ids = {R.id.phoneChangeLl, R.id.passwordLl, R.id.homeSettingsLl, R.id.protocolLl,
                R.id.feedbackLl, R.id.versionLl, R.id.unregisterLl, R.id.unregisterCancelLl, R.id.logoutTv};
        // Every row shares this one listener, and onClick tells them apart by view id.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a cached user the phone pages get an empty string instead of null.
        String phone = TsdCache.getUser() == null ? "" : TsdCache.getUser().getPhoneNumber();
        switch (view.getId()) {
            case R.id.phoneChangeLl:
                ARouter.getInstance().build("/tsd/phone/change").withString("phone", phone).navigation();
                break;
            case R.id.passwordLl:
                ARouter.getInstance().build("/tsd/password/edit").withString("phone", phone).navigation();
                break;
            case R.id.homeSettingsLl:
                ARouter.getInstance().build("/tsd/home/settings").navigation();
                break;
            case R.id.protocolLl:
                ARouter.getInstance().build("/tsd/protocol").navigation();
                break;
            case R.id.feedbackLl:
                ARouter.getInstance().build("/tsd/feedback").navigation();
                break;
            case R.id.versionLl:
                checkVersion();
                break;
            case R.id.unregisterLl:
                showDialog("注销后账号信息将被清除，确定注销账号吗？", "取消", "注销", new SimplePopup.SimpleClickListener() {
                    @Override
                    public void onRight(SimplePopup popup) {
                        // The third argument true makes a successful log-off also clear the local
                        // login.
                        request("v1/userinfo/log-off", "已提交注销申请", true);
                    }
                });
                break;
            case R.id.unregisterCancelLl:
                showDialog("确定撤销注销申请吗？", "取消", "撤销", new SimplePopup.SimpleClickListener() {
                    @Override
                    public void onRight(SimplePopup popup) {
                        // Cancelling a log-off keeps the user signed in, so the local token and
                        // user stay as they are.
                        request("v1/userinfo/cancel-log-off", "已撤销注销", false);
                    }
                });
                break;
            case R.id.logoutTv:
                showDialog("确定退出登录吗？", "取消", "退出", new SimplePopup.SimpleClickListener() {
                    @Override
                    public void onRight(SimplePopup popup) {
                        request("v1/userinfo/login-out", "已退出登录", true);
                    }
                });
                break;
        }
    }

    /**
     * 退出登录或注销成功后清除登录信息，回到首页并打开登录页（事件 1205）；
     * 注销期内重新登录后可撤销注销
     */
    void request(String path, String okMsg, boolean logout) {
        showLoading();
        post(new RequestParams(path), new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), okMsg);
                if (logout) {
                    // The token becomes an empty string and the user becomes null, then two events
                    // tell other screens that login state changed and that the token is no longer
                    // valid.
                    TsdCache.setToken("");
                    TsdCache.setUser(null);
                    EventBus.getDefault().post(new MessageEvent(Conf.Event.LOGIN_STATUS_CHANGE));
                    EventBus.getDefault().post(new MessageEvent(Conf.Event.TOKEN_FAIL));
                }
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    void checkVersion() {
        showLoading();
        RequestParams params = new RequestParams(Conf.URI.CHECK_VERSION);
        // The server gets the installed version name so it can answer relative to it.
        params.getParams().put("version", getVersionName());
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                AppVersion version = ((AppUpdateResponse) response).getData();
                // A null version counts as no update. For example, server 1.2.10 against installed
                // 1.2.9 gives hasNew true.
                boolean hasNew = version != null && compareVersion(version.getVersion(), getVersionName()) > 0;
                // The result is stored before the event is posted, so receivers that read
                // HAS_NEW_VERSION get the new value.
                MMKV.defaultMMKV().encode(Conf.CKey.HAS_NEW_VERSION, hasNew);
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_VERSION_TIPS));
                updateVersionTips();
                if (!hasNew) {
                    ToastUtil.showToast(getActivity(), "已是最新版本");
                    return;
                }
                // Only the string "1" marks a hard update; then the dialog cannot be closed by
                // touching outside it or by pressing back.
                boolean hard = "1".equals(version.getHard());
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(!hard)
                        .dismissOnBackPressed(!hard)
                        .asCustom(new AppUpdateDialog(getActivity()).setAppVersion(version))
                        .show();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            protected Class classOf() {
                return AppUpdateResponse.class;
            }
        });
    }

    void updateVersionTips() {
        // The key decodes as false when it was never written, which hides the dot.
        versionNewTv.setVisibility(MMKV.defaultMMKV().decodeBool(Conf.CKey.HAS_NEW_VERSION) ? View.VISIBLE : View.GONE);
    }

    String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name makes compareVersion treat the installed version as 0.
            return "";
        }
    }

    /**
     * 按点分隔的数字逐段比较，如 1.2.10 > 1.2.9
     */
    static int compareVersion(String a, String b) {
        // Null becomes an empty string, which splits into one empty part that part() reads as 0.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        // The shorter version is padded with zeros, so 1.2 and 1.2.0 compare equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    static int part(String[] s, int i) {
        try {
            // Non-digits are removed before parsing, so "10b" reads as 10, while a part with no
            // digits fails to parse and counts as 0.
            return i < s.length ? Integer.parseInt(s[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
