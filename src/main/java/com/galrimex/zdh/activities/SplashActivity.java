/*
 * Opens the home route with this activity as the context, then finishes at once so the splash
 * screen does not stay on the back stack.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

/**
 * 启动页：进入首页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build(Conf.TPath.HOME).navigation(this);
        finish();
    }
}
