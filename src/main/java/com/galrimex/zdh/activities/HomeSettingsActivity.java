/*
 * Lets the user pick which of two home tabs, stored in TsdCache as 0 or 1, opens by default. On
 * creation it shows a marker image beside the cached choice, then calls
 * CommonUtil.getDefaultHomeConfig. A tap on either row posts the new choice to the server. Only
 * after the server accepts it does the activity update the cache, redraw the markers and broadcast
 * UPDATE_DEFAULT_HOME. onMessageEvent redraws the markers whenever that event arrives.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import org.greenrobot.eventbus.EventBus;

public class HomeSettingsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.purchaseIv)
    ImageView purchaseIv;
    @BindView(R.id.integratorIv)
    ImageView integratorIv;

    /**
     * Tab index last read from the cache by setDefaultView; clicks compare against it so no
     * request is sent for the tab already chosen.
     */
    int current;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle("默认首页");
        titleBar.setOnTitleBarListener(this);

        // Markers are drawn from the cached value before getDefaultHomeConfig is called.
        setDefaultView();

        CommonUtil.getDefaultHomeConfig(this);
    }

    void setDefaultView() {
        /*
        默认首页 0 - 供应链，1 - 集成商
        * */
        current = TsdCache.getDefaultHomeTab();
        // One marker shows for 0 and the other for 1; any other cached value hides both.
        purchaseIv.setVisibility(current == 0 ? View.VISIBLE : View.GONE);
        integratorIv.setVisibility(current == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_settings;
    }

    void setDefaultHome(int type) {
        showLoading();
        RequestParams params = new RequestParams("v2/userinfo/set-default-home");
        // The server numbers tabs from 1, so tab 0 is sent as 1 and tab 1 as 2.
        params.getJsonParams().put("defaultHome", type + 1);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse t) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "操作成功");
                // The old value is read before it is overwritten, so the event is posted only when
                // the choice actually changed.
                int old = TsdCache.getDefaultHomeTab();
                TsdCache.setDefaultHomeTab(type);
                if (old != type) {
                    EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_DEFAULT_HOME));
                }
                setDefaultView();
            }

            @Override
            protected void onNo(int code, String message) {
                // On failure the cache and markers are left unchanged, and the server's message is
                // shown as is.
                hideLoading();
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    @OnClick({R.id.editPasswordLl, R.id.defaultHomeLl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editPasswordLl:
            case R.id.defaultHomeLl:
                // editPasswordLl selects tab 0 and defaultHomeLl selects tab 1. For example, with
                // current 1, a tap on editPasswordLl gives type 0, passes the check and sends
                // defaultHome 1.
                int type = view.getId() == R.id.editPasswordLl ? 0 : 1;
                if (current == type) {
                    return;
                }
                setDefaultHome(type);
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only UPDATE_DEFAULT_HOME is handled here; every other event goes only to the base class.
        switch (event.getEvent()) {
            case Conf.Event.UPDATE_DEFAULT_HOME:
                setDefaultView();
                break;
            default:
                break;
        }
    }
}
