/*
 * Builds the mine tab from fragment_mine, wires five entry rows to ARouter paths, and fills the
 * header first from the cached user. Whenever the tab becomes visible, and on UPDATE_USER_INFO or
 * LOGIN_SUCCESS events, it posts v1/userinfo/user-detail, writes the result back to TsdCache and
 * redraws the header. The settings new-version badge follows the HAS_NEW_VERSION flag in the
 * default MMKV store, and the message red dot follows the value carried by REFRESH_MSG_RED_POINT
 * events.
 */
package com.galrimex.zdh.fragments;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UserInfoResponse;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.UserMineHeaderView;

/**
 * “我的”页：用户信息头部（计数、头像）和消息、排行榜、点赞案例、意见反馈、设置入口。
 * 每次显示时从后台刷新用户信息。
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    UserMineHeaderView headerV;
    View msgRedV;
    View settingsNewTv;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mine);
        View root = getContentView();
        headerV = root.findViewById(R.id.headerV);
        msgRedV = root.findViewById(R.id.msgRedV);
        settingsNewTv = root.findViewById(R.id.settingsNewTv);
        // Every id here also needs a case in onClick; a row without one is clickable but does
        // nothing.
        int[] ids = {R.id.messageLl, R.id.rankLl, R.id.caseLikeLl, R.id.feedbackLl, R.id.settingsLl};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Shows the cached user at once, so the header is not blank while the network refresh
        // runs.
        headerV.setData(TsdCache.getUser());
        updateVersionTips();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        getUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.messageLl:
                ARouter.getInstance().build("/tsd/message/list").navigation();
                break;
            case R.id.rankLl:
                ARouter.getInstance().build("/tsd/rank/list").navigation();
                break;
            case R.id.caseLikeLl:
                ARouter.getInstance().build("/tsd/case/like/list").navigation();
                break;
            case R.id.feedbackLl:
                ARouter.getInstance().build("/tsd/feedback").navigation();
                break;
            case R.id.settingsLl:
                ARouter.getInstance().build("/tsd/settings").navigation();
                break;
        }
    }

    void getUserInfo() {
        // A logged-out user has no profile to fetch, so no request is sent and the header keeps
        // its cached data.
        if (!TsdCache.isLogin()) {
            return;
        }
        post(new RequestParams("v1/userinfo/user-detail"), new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                UserInfoResponse r = (UserInfoResponse) response;
                TsdCache.setUser(r.getData());
                // The null check skips the redraw when the view has not been bound; the cache is
                // still updated.
                if (headerV != null) headerV.setData(r.getData());
            }

            // Failures are ignored, so the header keeps showing the last cached user.
            @Override
            protected void onNo(int code, String msg) {
            }

            @Override
            protected Class classOf() {
                return UserInfoResponse.class;
            }
        });
    }

    void updateVersionTips() {
        // decodeBool returns false for a key that was never written, so the badge stays hidden by
        // default.
        settingsNewTv.setVisibility(MMKV.defaultMMKV().decodeBool(Conf.CKey.HAS_NEW_VERSION) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class handles the event first; this class then reacts only to the four events
        // below.
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.UPDATE_USER_INFO:
            case Conf.Event.LOGIN_SUCCESS:
                getUserInfo();
                break;
            case Conf.Event.UPDATE_VERSION_TIPS:
                updateVersionTips();
                break;
            // Any value other than the string "1", including null, hides the dot.
            case Conf.Event.REFRESH_MSG_RED_POINT:
                // 公共配置中的消息红点
                msgRedV.setVisibility("1".equals(event.getValue()) ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
