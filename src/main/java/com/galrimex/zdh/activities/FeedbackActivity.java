/*
 * Screen where a user writes an opinion, manages attachments in a FeedbackView, fills name, phone
 * and company, requests an SMS code and submits everything. onCreate picks the feedback that the
 * attachment view shows: the cached copy from TsdCache unless the edit or republish flag is set,
 * in which case the feedback field keeps its existing value. The code button posts the phone
 * number to the send-code endpoint and starts a countdown only on success. The OK button checks
 * the fields, builds a JSON body that the attachment view also writes into, and clears the cached
 * feedback when the server accepts it.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Feedback;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.SmsWaiter;
import com.galrimex.zdh.tools.SoftHideKeyBoardUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.components.FeedbackView;

import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.opinionDescEt)
    EditText opinionDescEt;
    @BindView(R.id.opinionDescCount)
    TextView opinionDescCount;
    @BindView(R.id.attachmentView)
    FeedbackView attachmentView;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.companyEt)
    EditText companyEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.codeBtn)
    TextView codeBtn;
    @BindView(R.id.okBtnTv)
    TextView okBtnTv;

    Feedback feedback;

    boolean isEdit;
    boolean isRepublic;
    SmsWaiter sendMsgWaiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        // With neither flag set, the cached feedback overwrites whatever the feedback field held,
        // so a plain open shows the cached copy.
        if(!isEdit && !isRepublic){
            feedback = TsdCache.getFeedbackFromCache();
        }
        titleBar.setOnTitleBarListener(this);
        titleBar.setTitle("意见反馈");
        opinionDescEt.setOnTouchListener(this);
        // The editable and republish flags come from the injected booleans, and the list is built
        // from the chosen feedback.
        attachmentView.hideTitleBar()
                .setEditable(isEdit)
                .setRepublic(isRepublic)
                .setList(attachmentView.getFeedbackViews(feedback));

        // Contact fields are prefilled only when a cached user exists. Otherwise they stay empty
        // and must be typed before submitting.
        if(TsdCache.getUser() != null){
            nameEt.setText(TsdCache.getUser().getUserName());
            phoneEt.setText(TsdCache.getUser().getPhoneNumber());
            companyEt.setText(TsdCache.getUser().getCusName());
        }

        // The countdown on the code button lasts 60000 ms and ticks every 1000 ms, which is 60
        // one-second steps.
        sendMsgWaiter = new SmsWaiter(codeBtn, 60000L, 1000L);

    }

    @OnTextChanged(value = R.id.opinionDescEt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text) {
        // The counter shows the current length against 1000. For example, 37 characters display
        // "37/1000". The limit is only displayed and is not enforced here.
        opinionDescCount.setText(text.length() + "/1000");
    }

    /**
     * While the description box can still scroll, the parent is told not to intercept touches, so
     * a drag scrolls the text instead of the page. ACTION_UP releases that request. Returning
     * false lets the EditText still handle the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.opinionDescEt) {
            if (canVerticalScroll(opinionDescEt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 判断edittext是否可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of zero means the text exactly fills the box. Shorter text gives a negative
        // difference, which also yields false below because scrollY is then 0.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: content 300 px tall and 200 px visible gives a difference of 100. At scrollY 0,
        // 0 < 99 holds, so the text can scroll down. At scrollY 99 the first test (99 > 0) holds,
        // so the text can scroll up.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.codeBtn, R.id.okBtnTv})
    void onViewClicked(View view) {
        // Both bound buttons share this handler, and the view id picks the action.
        if(view.getId() == R.id.codeBtn){
            sendMsm();
        }else if(view.getId() == R.id.okBtnTv){
            onOkBtnClick();
        }
    }

    /**
     * The phone field is sent as typed, with no format check in this method. The countdown starts
     * only after the server accepts the request. A failure cancels any running countdown before
     * showing the server message.
     */
    void sendMsm(){
        showLoading();
        RequestParams params = new RequestParams("v1/opinion-feedback/send-code");
        params.getParams().put("phoneNumber", phoneEt.getText().toString());

        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "发送成功");
                if(sendMsgWaiter != null){
                    sendMsgWaiter.start();
                }
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, TResponse.class);
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                if(sendMsgWaiter != null){
                    sendMsgWaiter.cancel();
                }
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * The checks run in the order description, name, phone, code, and stop at the first empty one
     * with its own toast. Company has no check, so it may be sent empty.
     */
    void onOkBtnClick(){
        String opinion = opinionDescEt.getText().toString();
        String name = nameEt.getText().toString();
        String phoneStr = phoneEt.getText().toString();
        String company = companyEt.getText().toString();
        String code = codeEt.getText().toString();
        if(TextUtils.isEmpty(opinion)){
            ToastUtil.showToast(getActivity(), "请填写意见描述");
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast(getActivity(), "请填写您的姓名");
            return;
        }
        if(TextUtils.isEmpty(phoneStr)){
            ToastUtil.showToast(getActivity(), "请填写手机号码");
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtil.showToast(getActivity(), "请填写验证码");
            return;
        }

        showLoading();
        // The JSON body holds the typed fields. setParamValue then lets the attachment view add
        // its own entries to the same map before the post.
        RequestParams rp = new RequestParams("v1/opinion-feedback/create");
        rp.getJsonParams().put("opinionDesc", opinion);
        rp.getJsonParams().put("name", name);
        rp.getJsonParams().put("phone", phoneStr);
        rp.getJsonParams().put("companyName", company);
        rp.getJsonParams().put("verificationCode", code);
        setParamValue(rp.getJsonParams());
        postJson(rp, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                hideLoading();
                // Clears the cached feedback that onCreate loads on a plain open, then leaves the
                // screen through back handling.
                TsdCache.setFeedbackToCache(null);
                getActivity().onBackPressed();
                ToastUtil.showToast(getActivity(), "反馈成功，我们将会尽快处理您的问题");
            }

            @Override
            protected TResponse parser(String json) {
                return GTool.get().fromJson(json, TResponse.class);
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The attachment view receives every result before the base class does.
        attachmentView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer runs once the screen is destroyed.
        if(sendMsgWaiter != null){
            sendMsgWaiter.cancel();
        }
        super.onDestroy();
    }

    /**
     * Passes the request map to the attachment view, which writes its entries into it.
     */
    public void setParamValue(Map<String, Object> params){
        attachmentView.setParamValue(params);
    }
}
