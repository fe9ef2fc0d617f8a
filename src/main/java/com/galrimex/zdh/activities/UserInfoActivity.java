/*
 * Profile edit screen at route /tsd/user/edit, with two modes chosen by isPerfection: a titled
 * edit form with a save button, or a completion step with a skip action in the title bar. initComp
 * builds the avatar, name, company and address rows from the injected user and keeps them in
 * compViewList. postSave reads those rows back by TsdComp.CompKey into one JSON request. On
 * success it posts three events and goes back; PERFECTION_TO_HOME is also what closes
 * UserPerfectionActionActivity.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.components.BaseCompView;
import com.galrimex.zdh.views.components.InputCompView;
import com.galrimex.zdh.views.components.LbsAddressCompView;
import com.galrimex.zdh.views.components.SuperView;
import com.galrimex.zdh.views.components.UserAvatarEditView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/tsd/user/edit")
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.perfectionLl)
    View perfectionLl;
    @BindView(R.id.lineV)
    View lineV;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.itemListV)
    SuperView itemListV;
    @Autowired(name = "user")
    TsdUser user;
    @Autowired(name = "isPerfection")
    boolean isPerfection;
    @Autowired(name = "title")
    String title;

    /**
     * A null or empty injected title falls back to the default edit title.
     */
    String getFormatTitle() {
        return TextUtils.isEmpty(title) ? "编辑个人信息" : title;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnTitleBarListener(this);
        titleBar.setLineColor(getResources().getColor(R.color.white));
        // Completion mode blanks the title, shows the perfection header, hides the divider and
        // shows the skip text that onRightClick handles. Edit mode does the reverse.
        titleBar.setTitle(isPerfection ? "" : getFormatTitle());
        perfectionLl.setVisibility(isPerfection ? View.VISIBLE : View.GONE);
        lineV.setVisibility(!isPerfection ? View.VISIBLE : View.GONE);
        saveBtn.setText(isPerfection ? "确定" : "保存");
        titleBar.setRightTitle(isPerfection ? "跳过" : "");
        titleBar.setRightColor(getResources().getColor(R.color.font_hint));
        initComp();

    }

    /**
     * Shared by initComp and postSave. postSave collects values from the entries of this list, not
     * from itemListV.
     */
    List<View> compViewList = new ArrayList<>();

    void initComp() {
        // Clearing first means the list holds only the four rows built below.
        compViewList.clear();
        compViewList.add(new UserAvatarEditView(this, new TsdComp().setTitle("头像").setKey(TsdComp.CompKey.AVATAR).setValue(user == null ? "" : user.getUserPhoto())));
        compViewList.add(new InputCompView(this, new TsdComp().setTitle("姓名").setKey(TsdComp.CompKey.USERNAME).setValue(user == null ? "" : user.getUserName())));
        compViewList.add(new InputCompView(this, new TsdComp().setTitle("所属企业").setKey(TsdComp.CompKey.SSQY).setValue(user == null ? "" : user.getCusName())));
        // With a user, the address value is a TsdArea built by getTsdArea. Without one, it is an
        // empty string like the other rows.
        compViewList.add(new LbsAddressCompView(this, new TsdComp().setTitle("所在地址").setKey(TsdComp.CompKey.FWDD).setHideTitle(false).setValue(user == null ? "" : getTsdArea())));
        itemListV.addViews(compViewList);
    }

    /**
     * Copies the address, city code, province code and area from user. A null user yields a
     * TsdArea with nothing set.
     */
    TsdArea getTsdArea() {
        TsdArea addr = new TsdArea();
        if (user != null) {
            addr.setAddress(user.getAddress());
            addr.setCCode(user.getCityCode());
            addr.setPCode(user.getProvinceCode());
            addr.setArea(user.getArea());
        }
        return addr;
    }

    @OnClick({R.id.saveBtn})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                postSave();
                break;
        }
    }

    void postSave() {
        showLoading("保存中…");
        // Every request carries type 0. Each row then adds its own key only when its value is
        // non-null.
        RequestParams params = new RequestParams("v2/userinfo/save");
        params.getJsonParams().put("type", 0);

        for (View view : compViewList) {
            if (view instanceof BaseCompView) {
                BaseCompView compView = (BaseCompView) view;
                // Rows with a null value are skipped, so the request simply omits that field.
                if (compView.getValue() == null) continue;
                switch (compView.getKey()) {
                    case AVATAR:
                        if (compView.getValue() != null) {
                            params.getJsonParams().put("userPhoto", compView.getValue().toString());
                        }
                        break;
                    case USERNAME:
                        if (compView.getValue() != null) {
                            params.getJsonParams().put("userName", compView.getValue().toString());
                        }
                        break;

                    case SSQY:
                        if (compView.getValue() != null) {
                            params.getJsonParams().put("cusName", compView.getValue().toString());
                        }
                        break;

                    // The four address keys are sent only when both the province and city codes
                    // are non-empty. For example, a province code of "" sends none of them, even
                    // if the address text is set.
                    case FWDD:
                        if (compView.getValue() != null) {
                            TsdArea addr = (TsdArea) compView.getValue();
                            if (addr != null && !TextUtils.isEmpty(addr.getPCode()) && !TextUtils.isEmpty(addr.getCCode())) {
                                params.getJsonParams().put("provinceCode", addr.getPCode());
                                params.getJsonParams().put("cityCode", addr.getCCode());
                                params.getJsonParams().put("area", addr.getArea());
                                params.getJsonParams().put("address", addr.getAddress());
                            }
                        }
                        break;
                }
            }
        }
        // Success hides loading, shows a toast worded for the mode, posts three events and goes
        // back. Failure shows the server message and stays, so the user can edit and save again.
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                ToastUtil.showToast(getActivity(), isPerfection ? "完善成功" : "保存成功");
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_USER_INFO));
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PERFECTION_TO_HOME));
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_LIST));
                onBackPressed();
            }

            @Override
            protected void onNo(int code, String msg) {
                hideLoading();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Skip: posts PERFECTION_TO_HOME without saving, then goes back through the base
     * implementation.
     */
    @Override
    public void onRightClick(View view) {
        EventBus.getDefault().post(new MessageEvent(Conf.Event.PERFECTION_TO_HOME));
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
