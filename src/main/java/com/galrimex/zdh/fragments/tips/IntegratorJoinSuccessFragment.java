/*
 * Shows a fixed success layout whose single OK button finishes the hosting activity rather than
 * popping the fragment.
 */
package com.galrimex.zdh.fragments.tips;

import android.os.Bundle;

import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;

/**
 * 集成商入驻提交成功的提示。
 */
public class IntegratorJoinSuccessFragment extends BaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_integrator_join_success);
        getContentView().findViewById(R.id.okBtnTv).setOnClickListener(v -> context.finish());
    }
}
