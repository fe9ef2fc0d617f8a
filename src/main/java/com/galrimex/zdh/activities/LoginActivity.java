/*
 * Runs login as a two-step flow inside one container: a phone page, then a code or password page.
 * Every page change goes through show, which builds the routed fragment with the phone number and
 * replaces containerFl. The same method records the current phone and which step is showing, so
 * back navigation returns to the phone page with the last number entered.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

/**
 * 登录：手机号页，然后验证码或密码页，三页都是路由到的 fragment，放在 containerFl 里。
 * isPassword 让手机号之后先进入密码页；isFirst（启动时打开）时可跳过登录。
 */
public class LoginActivity extends BaseActivity {

    TitleBar titleBar;

    boolean isFirst;
    boolean isPassword;
    String phone;
    /**
     * 当前是否处于验证码/密码页
     */
    boolean isSecondStep;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the defaults are an ordinary start on the code route.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isPassword = getIntent().getBooleanExtra("isPassword", false);
        phone = getIntent().getStringExtra("phone");
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(this);
        if (isFirst) {
            titleBar.setRightTitle("跳过");
        }
        show("/tsd/fragment/login/phone", phone, false);
    }

    /**
     * 手机号页的下一步
     */
    public void next(String phone) {
        // With isPassword false, a phone entered as 138... opens the code page; with true it opens
        // the password page.
        show(isPassword ? "/tsd/fragment/login/password" : "/tsd/fragment/login/code", phone, true);
    }

    public void openLoginCode(String phone) {
        show("/tsd/fragment/login/code", phone, true);
    }

    public void openLoginPsd(String phone) {
        show("/tsd/fragment/login/password", phone, true);
    }

    void show(String path, String phone, boolean secondStep) {
        this.phone = phone;
        isSecondStep = secondStep;
        // A fragment route yields a Fragment instance from ARouter navigation, and this cast
        // relies on each path here being registered as one.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path)
                .withString("phone", phone)
                .navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, fragment).commit();
    }

    @Override
    public void onRightClick(View v) {
        // The skip title is only set when isFirst, so the click does nothing otherwise.
        if (isFirst) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 验证码/密码页返回手机号页，手机号页返回则关闭
        if (isSecondStep) {
            // Goes back to the phone page with the phone from the last show call, instead of
            // closing the activity.
            show("/tsd/fragment/login/phone", phone, false);
        } else {
            super.onBackPressed();
        }
    }
}
