/*
 * Shows whether the cached user's integrator application is under review or was rejected, along
 * with the examine remark. The re-join button fetches the integrator detail and opens the join
 * screen with it. onCreateView inflates the layout, reads the user from TsdCache and sets the
 * panels, so the views and the injected isError must be ready by then. getIntegratorDetail reuses
 * the user stored there.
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
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.data.response.IntegratorDetailResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

public class ExamineIntelFragment extends BaseFragment {

    @BindView(R.id.examineV)
    View examineV;
    @BindView(R.id.examineErrV)
    View examineErrV;
    @BindView(R.id.reasonTv)
    TextView reasonTv;

    @Autowired
    boolean isError;
    TsdUser user;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_intel_examine);
        user = TsdCache.getUser();
        // isError true shows the rejection panel and false the review panel, so exactly one is
        // visible.
        examineV.setVisibility(isError ? View.GONE : View.VISIBLE);
        examineErrV.setVisibility(isError ? View.VISIBLE : View.GONE);
        // A null user or an empty remark hides the reason line instead of showing blank text.
        String reason = user == null ? "" : user.getExamineRemark();
        reasonTv.setText(!TextUtils.isEmpty(reason) ? reason : "");
        reasonTv.setVisibility(!TextUtils.isEmpty(reason) ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.reJoinTv)
    void onViewClicked(View view) {
        if (view.getId() == R.id.reJoinTv) {
            getIntegratorDetail();
        }
    }

    void getIntegratorDetail() {
        // Without a cached user there is no intelId to send, so the tap does nothing and no
        // loading indicator appears.
        if (user == null) {
            return;
        }
        showLoading("请求中…");
        RequestParams params = new RequestParams("v1/integrator/integrator-detail");
        params.getParams().put("inteId", user.getIntelId());
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                // Both callbacks hide the loading indicator first, so it is dismissed on success
                // and on failure alike.
                hideLoading();
                Integrator data = ((IntegratorDetailResponse) t).getData();
                // The fetched integrator goes to the join route as a Serializable extra, with auth
                // set to false.
                ARouter.getInstance().build("/tsd/intel/join").withSerializable("integrator", data).withBoolean("auth", false).navigation();
            }

            @Override
            protected void onNo(int errCode, String errMsg) {
                hideLoading();
                ToastUtil.showToast(ExamineIntelFragment.this.getActivity(), errMsg);
            }

            @Override
            protected Class classOf() {
                return IntegratorDetailResponse.class;
            }
        });
    }
}
