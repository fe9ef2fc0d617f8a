/*
 * Shows an integrator's details using the fields id, pId, isEditable and integrator, which the
 * ARouter injector fills from launch extras. onCreate passes those fields to a fragment that it
 * builds from a route path, places that fragment in containerFl, reports the view to the server,
 * and hides the contact bar in editable mode. The share button in the title bar only broadcasts an
 * event. The title text comes back to this activity through an EventBus message.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.TsdCache;

import org.greenrobot.eventbus.EventBus;

//集成商详情
public class IntegratorDetailActivity extends BaseActivity {

    /**
     * Integrator id sent to the server as inteId and forwarded to the fragment; pId is an optional
     * project id.
     */
    String id;
    boolean isEditable;
    String pId;
    Integrator integrator;

    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.bottomShadowV) View bottomShadowV;
    @BindView(R.id.contactParentLl) View contactParentLl;

    @Override
    protected int getContentView() {
        return R.layout.activity_integrator_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setRightColor(getResources().getColor(R.color.base));
        titleBar.setRightTitle("分享");

        titleBar.setTitle("");
        titleBar.setOnTitleBarListener(this);
        // The fragment receives the same four values this activity was launched with, so the list
        // it shows matches this integrator.
        Fragment f = (Fragment) ARouter.getInstance().build("/tsd/fragment/integrator/list/case")
                .withString("id",id)
                .withString("pId",pId)
                .withBoolean("isEditable", isEditable)
                .withSerializable("integrator", integrator)
                .navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl,f).commit();
        //通知服务器点击了
        postCheckIntegrator();

        // Editable mode hides both the contact bar and its shadow; otherwise both are visible.
        bottomShadowV.setVisibility(isEditable ? View.GONE : View.VISIBLE);
        contactParentLl.setVisibility(isEditable ? View.GONE : View.VISIBLE);
    }

    void postCheckIntegrator(){
        RequestParams p = new RequestParams("v1/purchase-buyers/check-inte");
        HttpParams httpParams = p.getParams();
        // projectId is sent only when a project id is present, so a view without a project context
        // posts inteId alone.
        if(!TextUtils.isEmpty(pId)){
            httpParams.put("projectId",pId);
        }
        httpParams.put("inteId",id);
        // The server's answer is ignored; a failure does nothing visible.
        post(p, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {

            }

            @Override
            protected void onNo(int code, String msg) {

            }
        });

    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Sharing is handled wherever INTEGRATOR_SHOW_SHARE is received; this activity only
        // announces the tap.
        EventBus.getDefault().post(new MessageEvent(Conf.Event.INTEGRATOR_SHOW_SHARE));
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        int e = event.getEvent();
        // The event value carries the new title; the title bar is updated only when the text
        // differs, and an empty value sets an empty title.
        if (e == Conf.Event.UPDATE_INTEGRATOR_TITLE_STATE) { //更新标题
            String st = (String) event.getValue();
            if (!st.equals(titleBar.getTitle())) {
                titleBar.setTitle(TextUtils.isEmpty(st) ? "" : st);
            }
        }
    }

    @OnClick({R.id.contactTv})
    void onViewClicked(View view){
        if (view.getId() == R.id.contactTv) { //客服电话
            String p = TsdCache.getServicePhone();
            // Uses the cached service phone and falls back to the bundled phone_service string
            // when the cache is empty.
            DialogUtil.showCallPhone(this, TextUtils.isEmpty(p) ? getResources().getString(R.string.phone_service) : p);

        }
    }
}
