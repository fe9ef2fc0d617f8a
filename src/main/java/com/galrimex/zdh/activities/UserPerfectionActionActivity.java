/*
 * Full-screen prompt offering two choices: register an enterprise, or complete the profile. It
 * shows a count of joined integrators. onCreate shows the cached count at once, and
 * getCommonConfig refreshes both the cache and the text from the server. The screen closes when
 * the join-state check in onResume finds the user joined, or when a PERFECTION_TO_HOME event
 * arrives. Back presses are ignored, so one of these paths has to be taken.
 */
package com.galrimex.zdh.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.CommonConf;
import com.galrimex.zdh.data.response.CommonConfResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UserInfoResponse;
import com.galrimex.zdh.tools.JoinPerfectionTools;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;

public class UserPerfectionActionActivity extends BaseActivity {
    @BindView(R.id.integratorJoinedNumTv)
    TextView integratorJoinedNumTv;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_perfection_action;
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int statusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initImmersionBar(ImmersionBar bar) {
        // Makes the bar transparent and sets its font flag before handing it to the base
        // implementation.
        bar
                .transparentBar()
                .statusBarDarkFont(false);
        super.initImmersionBar(bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        integratorJoinedNumTv.setText("已有" + getNum() + "集成商入驻");
        getCommonConfig();
    }

    /**
     * Returns the cached count with "家+" appended, e.g. "250" gives "250家+". An empty cache gives
     * the fixed "1000家+".
     */
    String getNum() {
        String num = TsdCache.getIntegratorJoinedNum();
        return TextUtils.isEmpty(num) ? "1000家+" : num + "家+";
    }

    @OnClick({R.id.perfectionJoinTv, R.id.perfectionEditTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectionJoinTv:
                ARouter.getInstance().build("/tsd/enterprise/register").navigation();
                break;
            case R.id.perfectionEditTv:
                getUserInfo();
                break;
        }

    }

    /**
     * Fetches the user detail, parsing the reply as UserInfoResponse. On success it sets the
     * perfection-jump flag and opens /tsd/user/edit in completion mode with that user. On failure
     * it shows a toast and stays.
     */
    void getUserInfo() {
        showLoading();
        post(new RequestParams("v1/userinfo/user-detail"), new EasyCallback() {
            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, UserInfoResponse.class);
            }

            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                TsdCache.setPerfectionJump(true);
                UserInfoResponse userInfoResponse = (UserInfoResponse) response;
                ARouter.getInstance().build("/tsd/user/edit").withSerializable("user", userInfoResponse.getData())
                        .withBoolean("isPerfection", true)
                        .navigation();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The join state is checked on every resume. A change made on another screen closes this
        // one as soon as the user comes back to it.
        JoinPerfectionTools.getJoinState(this, () -> {
            if (TsdCache.getPerfectionJoin()) {
                finish();
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // UserInfoActivity posts this event after a successful save and when skip is pressed.
        if (event.getEvent() == Conf.Event.PERFECTION_TO_HOME) {
            finish();
        }
    }

    /**
     * Saves the hotline and settled count to TsdCache, then redraws the text through getNum.
     * Errors are ignored, which leaves the cached or default count on screen.
     */
    void getCommonConfig() {
        post(new RequestParams("v1/system/common-config"), new EasyCallback() {
            @Override
            protected Class classOf() {
                return CommonConfResponse.class;
            }

            @Override
            protected void onYes(TResponse response) {
                CommonConf conf = ((CommonConfResponse) response).getData();
                TsdCache.setServicePhone(conf.getHotLine());
                TsdCache.setIntegratorJoinedNum(conf.getSettledNum());
                integratorJoinedNumTv.setText("已有" + getNum() + "集成商入驻");
            }

            @Override
            protected void onNo(int code, String msg) {
            }
        });
    }

}
