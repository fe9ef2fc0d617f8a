/*
 * Runs a two-step phone change inside one container, showing first a confirm fragment and then a
 * reset fragment, each fetched by ARouter path and swapped in with replace. isResetPhone picks the
 * step and so the path that getPath returns. For that reason next and back set it before they call
 * getFragment. hasSendSms is cleared on each step change; when it is true, onBackPressed asks the
 * user before leaving.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.DialogUtil;

public class PhoneChangeActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    //是否处于重置手机号步骤
    boolean isResetPhone;

    @Autowired
    String phone;

    //已经发送过验证码
    public boolean hasSendSms;

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar is used right after super.onCreate, so it must already be bound by then.
        titleBar.setOnTitleBarListener(this);
        // isResetPhone starts false, so the first screen is the confirm step, opened with an empty
        // key.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerFl, getFragment(phone, "")).commit();
    }

    /**
     * 下一步
     *
     * @param phone 手机号
     * @param key   传给重置页面的 key
     */
    public void next(String phone, String key) {
        this.phone = phone;
        // The flag must be set before getFragment runs, or getPath would still return the confirm
        // route.
        isResetPhone = true;
        hasSendSms = false;
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, getFragment(phone, key)).commit();
    }

    /**
     * 返回到确认手机号
     */
    public void back(String phone, String key) {
        isResetPhone = false;
        hasSendSms = false;
        this.phone = phone;
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, getFragment(phone, key)).commit();
    }

    @Override
    public void onBackPressed() {
        // When a code was sent, a dialog asks first, and its right-hand button runs the same
        // step-back-or-leave logic as below. The early return stops that logic from running now.
        if (hasSendSms) {
            DialogUtil.showSimpleDialog(this, "提示",
                    "验证码短信可能略有延迟，确定退出吗？", "等待", "退出", new SimplePopup.SimpleClickListener() {
                        @Override
                        public void onRight(SimplePopup popup) {
                            super.onRight(popup);
                            if (isResetPhone) {
                                back(phone, "");
                            } else {
                                PhoneChangeActivity.super.onBackPressed();
                            }
                        }
                    });
            return;
        }
        // In the reset step, Back returns to the confirm fragment rather than closing the
        // activity.
        if (isResetPhone) {
            back(phone, "");
        } else {
            super.onBackPressed();
        }
    }

    Fragment getFragment(final String phone, final String key) {
        return (Fragment) ARouter.getInstance().build(getPath())
                .withString("phone", phone)
                .withString("key", key)
                .navigation();
    }

    String getPath() {
        // For example, isResetPhone false gives the confirm route, and true gives the reset route.
        return !isResetPhone ? "/tsd/fragment/phone/confirm" : "/tsd/fragment/phone/reset";
    }
}
