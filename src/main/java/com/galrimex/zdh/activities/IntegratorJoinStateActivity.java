/*
 * Hosts a single fragment for the integrator join state screen. onCreate sets up the title bar,
 * then resolves the fragment through ARouter by path. The five values the activity itself received
 * as intent extras are forwarded to it under the same keys, and the fragment is placed into
 * containerFl.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

/**
 * 集成商入驻
 */
public class IntegratorJoinStateActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Filled from the intent extra of the same name by the Autowired injector; it keeps its
     * default (null, or false for isError) when that extra is absent.
     */
    String reason;
    boolean isError;
    String inteId;
    String fromTips;

    String editType;



    @Override
    protected int getContentView() {
        return R.layout.activity_integrator_join_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("集成商入驻");
        titleBar.setOnTitleBarListener(this);
        titleBar.setLineColor(getResources().getColor(R.color.progress_text));
        // The route returns an untyped Object, so it is cast to Fragment; every argument is passed
        // through unchanged, so the fragment sees exactly what this activity was launched with.
        Fragment fragment=(Fragment) ARouter.getInstance().build("/tsd/integrator/fragment/join/state")
                .withString("reason",reason)
                .withBoolean("isError",isError)
                .withString("inteId",inteId)
                .withString("fromTips",fromTips)
                .withString("editType",editType)
                .navigation();
        // replace rather than add, so containerFl ends up holding only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl,fragment).commit();
    }

}
