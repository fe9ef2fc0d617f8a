/*
 * Collects the phone number that starts login. The layout shows a prefilled number and agreement
 * text with three tagged links. The login button passes the trimmed number to LoginActivity.next
 * only when the agreement box is ticked and the number is not empty.
 */
package com.galrimex.zdh.fragments.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.LoginActivity;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;

/**
 * 输入手机页
 */
public class LoginPhoneFragment extends BaseFragment {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.argumentTv)
    TextView argumentTv;
    @BindView(R.id.checkBoxCb)
    CheckBox checkBoxCb;

    @Autowired(name = "phone")
    public String phone;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_login_phone);
        // getLoginTips builds the text from three TsdTagHandler tags, and the handler from
        // CommonUtil renders them in argumentTv.
        HtmlParser.setHtml(argumentTv, getLoginTips(), CommonUtil.getTsdTagHandler(context));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Prefills the field with the injected phone, or clears it when none was passed.
        phoneEt.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    @OnClick(R.id.loginBtnTv)
    void onViewClicked(View view) {
        if (view.getId() == R.id.loginBtnTv) {
            // The agreement check comes first, so an unticked box blocks login even with a number
            // entered.
            if (!checkBoxCb.isChecked()) {
                ToastUtil.showToast(context, "请确认勾选下方协议");
                return;
            }
            // The field is overwritten before the empty check, so blank input also clears the
            // stored phone.
            phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(context, "请输入手机号哦");
                return;
            }
            ((LoginActivity) context).next(phone);
        }
    }

    String getLoginTips() {
        return "注册登录表示已阅读并同意" +
                TsdTagHandler.createTag("《服务协议》", "https://docs.example/static/app/service_agreement.html") +
                TsdTagHandler.createTag("《用户协议》", "https://docs.example/static/app/user_agreement.html") +
                TsdTagHandler.createTag("《隐私政策》", "https://docs.example/static/app/privacy_agreement.html");
    }
}
