/*
 * Runs a three-step integrator sign-up wizard: business license, base info, then ability info. A
 * single progress counter decides which form view, button text and agreement line are visible.
 * Each Next tap validates the current step, writes its values into one shared RequestParams, and
 * advances the counter. On the last step the collected params are posted as JSON. Back steps the
 * counter down instead of leaving, until it reaches the first step.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UserInfoResponse;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.SocialCreditCodeTools;
import com.galrimex.zdh.tools.SoftHideKeyBoardUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;
import com.galrimex.zdh.views.components.BusinessLicenseView;
import com.galrimex.zdh.views.components.EasyProgressView;
import com.galrimex.zdh.views.components.IntegratorAbilityView;
import com.galrimex.zdh.views.components.IntegratorBaseInfoView;

import org.greenrobot.eventbus.EventBus;

public class IntegratorJoinActivity extends BaseActivity {

    /**
     * Optional existing integrator used to prefill all three form views; when present, Next is
     * shown on the first step from the start.
     */
    Integrator integrator;
    /**
     * When non-empty, this text is shown in fromTipsTv and the spacer zwV is made invisible
     * instead.
     */
    String fromTips;
    /**
     * Passed to the license view and sent as inteForm "1" or "0" when joining.
     */
    boolean auth;

    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.progressV) EasyProgressView progressV;
    @BindView(R.id.businessLicenseView) BusinessLicenseView businessLicenseView;
    @BindView(R.id.baseInfoView) IntegratorBaseInfoView baseInfoView;
    @BindView(R.id.abilityView) IntegratorAbilityView abilityView;
    @BindView(R.id.argumentsTv) TextView argumentsTv;
    @BindView(R.id.nextJoinBtnTv) TextView stateNextTv;
    @BindView(R.id.zwV) View zwV;
    @BindView(R.id.fromTipsTv) TextView fromTipsTv;

    int progress; //进度 默认0，1构建集成商基础信息，2构建能力信息
    /**
     * Accumulates every step's fields; it is created at the end of onCreate and is filled by the
     * setParams calls in next.
     */
    RequestParams params;
    /**
     * Controls only whether Next is visible on step 0; it becomes true once a license callback
     * fires.
     */
    boolean firstCanShowNext;

    @Override
    protected int getContentView() {
        return R.layout.activity_integrator_join;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        titleBar.setTitle("集成商入驻");
        titleBar.setOnTitleBarListener(this);
        titleBar.setLineColor(getResources().getColor(R.color.white));

        zwV.setVisibility(TextUtils.isEmpty(fromTips)?View.VISIBLE:View.INVISIBLE);
        fromTipsTv.setVisibility(TextUtils.isEmpty(fromTips)?View.GONE:View.VISIBLE);
        fromTipsTv.setText(fromTips);

        // The three comma-separated labels match progress values 0, 1 and 2.
        progressV.setData("企业信息,基础信息,能力信息");

        String tips = "入驻视为已阅读并同意" + TsdTagHandler.createTag("《集成商合作协议》","https://assets.example/contract.html");
        HtmlParser.setHtml(argumentsTv,tips,CommonUtil.getTsdTagHandler(this));

        firstCanShowNext = integrator != null;

        businessLicenseView.setData(integrator);
        businessLicenseView.setAuth(auth);   //是否认证

        baseInfoView.setData(integrator);
        abilityView.setData(integrator);

        updateUIByProgress();

        // When the license view reports new data, the wizard returns to step 0 and shows Next.
        businessLicenseView.setOnBusinessLicenseCallback(() -> {
            firstCanShowNext = true;
            progress = 0;
            updateUIByProgress();
        });

        params = new RequestParams("v2/integrator/settle-in");
    }

    //根据进度改变ui
    void updateUIByProgress(){
        progressV.setProgress(progress);
        // Exactly one form view is visible for each progress value, and the agreement line appears
        // only on the last step.
        businessLicenseView.setVisibility(progress == 0 ? View.VISIBLE : View.GONE);
        argumentsTv.setVisibility(progress == 2 ? View.VISIBLE : View.GONE);
        baseInfoView.setVisibility(progress == 1 ? View.VISIBLE : View.GONE);
        abilityView.setVisibility(progress == 2 ? View.VISIBLE : View.GONE);

        switch (progress) {
            case 0:
                stateNextTv.setText("下一步");
                stateNextTv.setVisibility(firstCanShowNext ? View.VISIBLE : View.GONE);
                break;
            case 1:
                stateNextTv.setText("下一步");
                stateNextTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                stateNextTv.setText("同意协议并入驻");
                stateNextTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.nextJoinBtnTv}) //下一步
    void onViewClicked(View view) {
        if(view.getId() == R.id.nextJoinBtnTv){
            next();
        }
    }

    //保存表单内容
    void next(){
        // 0营业执照，1基本信息，2 能力信息
        switch (progress) {
            case 0: //营业执照
                // checkMust returning true means a required field is missing, so the step stays
                // where it is.
                if (businessLicenseView.checkMust()) return;
                // A code that fails the format check does not advance the wizard; the dialog lets
                // the user either edit it or go on anyway.
                if(!SocialCreditCodeTools.isValidSocialCreditCode(businessLicenseView.getSocialCreditCode())){
                    showSocialCodeDialog();
                    return;
                }

                // The counter advances before the values are copied into params; either order is
                // fine because setParams does not read progress.
                progress++;
                businessLicenseView.setParams(params);
                break;
            case 1: //基本信息
                if (baseInfoView.checkMust()) return;
                progress++;
                baseInfoView.setParams(params);
                break;
            case 2: //能力信息
                if (abilityView.checkMust()) return;
                abilityView.setParams(params);
                // Progress stays at 2 here; leaving the wizard happens only when postJoin
                // succeeds.
                postJoin();
                break;
            default:
                break;
        }

        // Also runs after step 2, where it only redraws the same state, because progress did not
        // change.
        updateUIByProgress();
    }

    //统一社会信用代码提示
    void showSocialCodeDialog(){
        DialogUtil.showSimpleDialog(this, "提示", "注册码可能有误，请对照营业执照再次确认", "去修改", "已确认", new SimplePopup.SimpleClickListener() {
            @Override
            public void onLeft(SimplePopup target) {
                super.onLeft(target);
                businessLicenseView.showKeyboard(TsdComp.CompKey.ZCM);
            }

            @Override
            public void onRight(SimplePopup target) {
                super.onRight(target);
                //忽略注册码保存
                progress++;
                businessLicenseView.setParams(params);
                updateUIByProgress();
            }
        });
    }

    void postJoin(){
        showLoading();
        // auth is recorded as inteForm: for example, a launch with auth true sends "1".
        params.getJsonParams().put("inteForm", auth ? "1" : "0");

        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                //更新用户信息
                getUserInfo();
                TsdCache.setPerfectionJoin(true);
                ARouter.getInstance().build("/tsd/integrator/join/state").withBoolean("isError", false).navigation();
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PERFECTION_TO_HOME));
                // Tells listeners to go home, to set the integrator footer state to "1", and that
                // joining succeeded, before this screen closes.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_INTEGRATOR_FOOTER_STATE,"1"));
                EventBus.getDefault().post(new MessageEvent(Conf.Event.JOIN_SUCCESS));
                finish();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On steps 1 or 2, Back moves one step earlier; for example, from 2 it shows the base info
        // form with Next. Only on step 0 does Back leave the screen.
        if(progress == 0) super.onBackPressed();
        else {
            progress--;
            updateUIByProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the license view first, before the base class handles it.
        businessLicenseView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //更新用户信息
    void getUserInfo() {
        RequestParams p = new RequestParams("v1/userinfo/user-detail");
        post(p, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                UserInfoResponse r = (UserInfoResponse) response;
                TsdCache.setUser(r.getData());
            }

            @Override
            protected void onNo(int code, String msg) {

            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, UserInfoResponse.class);
            }
        });
    }
}
