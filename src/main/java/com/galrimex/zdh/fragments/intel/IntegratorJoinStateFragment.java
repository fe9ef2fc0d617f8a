/*
 * Shows whether an integrator join request is under review or was rejected, along with an optional
 * reason. Routed arguments choose which state appears in onLazyLoad. Tapping reJoinTv fetches the
 * integrator detail, opens either the info-edit screen or the join screen depending on editType,
 * and finishes the hosting activity once that succeeds.
 */
package com.galrimex.zdh.fragments.intel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.response.IntegratorDetailResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;

public class IntegratorJoinStateFragment extends BaseFragment {

    @Autowired
    String reason;
    @Autowired
    boolean isError;
    @Autowired
    String inteId;
    @Autowired
    String fromTips;
    @Autowired
    String editType;
    @BindView(R.id.examineV)
    View examineV;
    @BindView(R.id.examineErrV)
    View examineErrV;
    @BindView(R.id.reasonTv)
    TextView reasonTv;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_integrator_join_state);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The two status views are exclusive: isError shows the rejection view and otherwise the
        // review view.
        examineV.setVisibility(isError ? View.GONE : View.VISIBLE);
        examineErrV.setVisibility(isError ? View.VISIBLE : View.GONE);
        // A null or empty reason hides the text view instead of showing blank space.
        reasonTv.setText(TextUtils.isEmpty(reason) ? "" : reason);
        reasonTv.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.reJoinTv)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reJoinTv:
                getIntegratorDetail();
                break;
        }
    }


    void getIntegratorDetail() {
        showLoading("请求中…");
        RequestParams params = new RequestParams("v1/integrator/integrator-detail");
        HttpParams params1 = params.getParams();
        // With no inteId the request asks for the caller's own integrator through isOwn=1.
        if (TextUtils.isEmpty(inteId)) {
            params1.put("isOwn", 1);
        } else {
            params1.put("inteId", inteId);
        }

        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                hideLoading();
                IntegratorDetailResponse resp = (IntegratorDetailResponse) tResponse;
                Integrator integrator = resp.getData();
                // Only an editType of "auth" goes to the info-edit screen, which is passed
                // userForm "1". Every other value, null included, goes to the join screen with
                // auth false.
                if ("auth".equals(editType)) {
                    ARouter.getInstance().build("/tsd/integrator/info/edit").withSerializable("integrator", integrator).withString("editType", editType).withString("userForm", "1").navigation();
                } else {
                    ARouter.getInstance().build("/tsd/intel/join").withSerializable("integrator", integrator).withString("fromTips", fromTips).withBoolean("auth", false).navigation();
                }

                // The activity finishes only after a successful fetch. A failure shows a toast and
                // keeps this screen open.
                context.finish();
            }

            @Override
            protected void onNo(int errCode, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            protected Class classOf() {
                return IntegratorDetailResponse.class;
            }
        });
    }

}
