/*
 * Hosts a routed tip fragment under a title bar. The intent supplies the route, a pId passed on to
 * the fragment, and the title, with an empty title showing as blank.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

/**
 * 提示页：标题为 title，内容是路由 route 给出的提示 fragment（带上 pId）。
 */
public class TipsActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = getIntent().getStringExtra("route");
        String pId = getIntent().getStringExtra("pId");
        String title = getIntent().getStringExtra("title");
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        titleBar.setOnTitleBarListener(this);
        if (TextUtils.isEmpty(route)) {
            // Without a route the container stays empty and only the title bar shows.
            return;
        }
        Fragment fragment = (Fragment) ARouter.getInstance().build(route)
                .withString("pId", pId)
                .navigation();
        // Navigation can yield null when the route gives no fragment, so the transaction is
        // skipped and the page stays empty.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, fragment).commit();
        }
    }
}
