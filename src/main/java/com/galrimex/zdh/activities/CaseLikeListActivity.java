/*
 * Shows a titled screen and fills its container with a list fragment obtained from ARouter by
 * route path; the list itself lives in that fragment.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

public class CaseLikeListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_case_like_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("赞过的案例");
        titleBar.setOnTitleBarListener(this);
        // The cast assumes the route resolves to a Fragment. replace swaps out whatever occupies
        // containerFl.
        Fragment caseLikeListPager = (Fragment) ARouter.getInstance().build("/tsd/case/like/fragment/list").navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, caseLikeListPager).commit();
    }
}
