/*
 * Asks the server whether a tapped message can still be acted on, then forwards to the screen the
 * message refers to. onCreate calls getCheckMessage, which posts the message id. If the returned
 * status equals the message's action (ignoring case), goTo routes by message type, and SETTLE_IN
 * messages branch further in handleSettleIn; REJECT needs a user-detail request first. Each
 * navigation uses the shared callback, whose onArrival finishes this activity, so the screen acts
 * only as a pass-through. A status mismatch or an unknown type or action ends in a dialog whose
 * button finishes the activity.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.MessageCheckData;
import com.galrimex.zdh.data.model.MessageParam;
import com.galrimex.zdh.data.model.TsdMessage;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.data.response.MessageCheckResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.data.response.UserInfoResponse;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.gson.GTool;

public class MessageCheckActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.pageLoadingPb)
    ProgressBar pageLoadingPb;
    /**
     * Filled from the "message" intent extra; getCheckMessage, goTo and handleSettleIn all read
     * its id and parameters.
     */
    TsdMessage message;

    @Override
    protected int getContentView() {
        return R.layout.activity_message_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnTitleBarListener(this);
        titleBar.setLineVisible(false);

        //检测消息是否可用
        getCheckMessage();
    }

    /**
     * Shows the progress bar, posts msgId as JSON to v1/msg/check-msg and parses the reply as
     * MessageCheckResponse, as chosen by classOf.
     */
    void getCheckMessage(){
        pageLoadingPb.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams("v1/msg/check-msg");
        params.getJsonParams().put("msgId",message.getMsgId());
        postJson(params, new EasyCallback(){
            @Override
            protected void onYes(TResponse data) {
                MessageCheckResponse response = (MessageCheckResponse) data;
                MessageCheckData checkData = response.getData();
                String action = message.getMsgParam().getMessageAction();
                // Example: action "PASS" with server status "pass" matches, so goTo runs; a status
                // of "DONE" does not, and the expired dialog follows. On the matching path the
                // progress bar stays visible, and the activity finishes when the target screen
                // arrives.
                if(!action.equalsIgnoreCase(checkData.getStatus())){
                    // Waits 500 ms on the main looper, then hides the progress bar and shows the
                    // expired dialog together.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        pageLoadingPb.setVisibility(View.GONE);
                        showMessageCheckErr();
                    },500);
                }else {
                    goTo();
                }
            }

            @Override
            protected void onNo(int errorCode, String errorMsg) {
                // A failed check hides the progress bar, shows the server's message in a toast and
                // leaves the activity open; nothing retries.
                pageLoadingPb.setVisibility(View.GONE);
                ToastUtil.showToast(getActivity(),errorMsg);
            }

            @Override
            protected Class classOf() {
                return MessageCheckResponse.class;
            }
        });
    }

    /**
     * Routes on the message type and passes the message's query value as the target id. Each route
     * disables the transition animation with (0,0) and uses callback, so this activity closes on
     * arrival.
     */
    void goTo(){
        MessageParam messageParam = message.getMsgParam();
        switch (messageParam.getMessageType()){
            case "CASE":
                ARouter.getInstance().build("/tsd/integrator/case/detail")
                        .withString("caseId",messageParam.getQuery())
                        .withBoolean("isEditable",true)
                        .withTransition(0,0)
                        .navigation(this,callback);
                break;
            case "PURCHASE":
                ARouter.getInstance().build("/tsd/purchase/detail")
                        .withString("projectId",messageParam.getQuery())
                        .withTransition(0,0)
                        .navigation(this,callback);
                break;
            case "SETTLE_IN":
                String action = messageParam.getMessageAction();
                handleSettleIn(action);
                break;
            // Unrecognised types do not navigate; they show the unsupported-message dialog after
            // 500 ms.
            default:
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    showUnknownMessage();
                },500);
                break;
        }
    }

    void handleSettleIn(String action){
        // Any other action shows the unsupported-message dialog.
        switch (action){
            // REJECT depends on the user's review state, so it fetches user details before opening
            // the join-state screen.
            case "REJECT":
                getUserInfo();
                break;
            case "PASS":
                ARouter.getInstance().build("/tsd/integrator/detail")
                        .withString("id",message.getMsgParam().getQuery())
                        .withBoolean("isEditable",true)
                        .withTransition(0,0)
                        .navigation(this,callback);
                break;
            // APPLY opens the join-state screen directly with isError false and no reason or id.
            case "APPLY":
                ARouter.getInstance().build("/tsd/integrator/join/state")
                        .withBoolean("isError",false)
                        .withString("fromTips","仅3步，即可完成入驻")
                        .withTransition(0,0)
                        .navigation(this,callback);
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    showUnknownMessage();
                },500);
                break;
        }
    }

    /**
     * Only onArrival acts, finishing this activity once the target screen is open. Found, lost and
     * interrupted routes do nothing, so a route that fails to arrive leaves this screen open.
     */
    private NavigationCallback callback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {

        }

        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }

        @Override
        public void onInterrupt(Postcard postcard) {

        }
    };
    /**
     * 获取用户信息请求
     */
    void getUserInfo() {
        // Shows the progress bar, posts to v1/userinfo/user-detail and parses the body with GTool
        // into UserInfoResponse.
        pageLoadingPb.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams("v1/userinfo/user-detail");
        post(params,new EasyCallback() {
            @Override
            protected void onYes(TResponse data) {
                pageLoadingPb.setVisibility(View.GONE);
                UserInfoResponse info = (UserInfoResponse) data;
                TsdUser user = info.getData();
                // isError is true only when isExamine equals "2"; any other value, null included,
                // sends false. The examine remark and intel id travel along as reason and inteId.
                ARouter.getInstance().build("/tsd/integrator/join/state")
                        .withBoolean("isError","2".equals(user.getIsExamine()))
                        .withString("reason",user.getExamineRemark())
                        .withString("inteId",user.getIntelId())
                        .withString("fromTips","仅3步，即可完成入驻")
                        .withTransition(0,0)
                        .navigation(getActivity(),callback);
            }

            @Override
            protected void onNo(int errorCode, String errorInfo) {
                pageLoadingPb.setVisibility(View.GONE);
                ToastUtil.showToast(getActivity(), errorInfo);
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, UserInfoResponse.class);
            }
        });
    }
    /**
     * 消息检测弹窗
     */
    public SimplePopup showMessageCheckErr() {
        // Neither an outside touch nor Back dismisses this dialog, so its button is the only way
        // out, and pressing it finishes the activity.
        return (SimplePopup) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this)
                        .setTitle("提示")
                        .setSubTitle("消息已过期或已处理")
                        .setRightText("知道了")
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                            @Override
                            public void onRight(SimplePopup popup) {
                                super.onRight(popup);
                                finish();
                            }
                        }))
                .show();
    }

    /**
     * 消息不支持查看窗口
     */
    public SimplePopup showUnknownMessage() {
        // Same locked dialog as showMessageCheckErr, shown for unsupported types or actions; its
        // button also finishes the activity.
        return (SimplePopup) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this)
                        .setTitle("提示")
                        .setSubTitle("暂不支持此消息查看，请升级后重试")
                        .setRightText("知道了")
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                            @Override
                            public void onRight(SimplePopup popup) {
                                super.onRight(popup);
                                finish();
                            }
                        }))
                .show();
    }
}
