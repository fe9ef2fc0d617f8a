/*
 * Screen for creating or editing an application case: it sets up labelled input widgets, fills
 * them from an injected CaseNew when one was passed, and submits everything as one JSON body.
 * onCreate configures each widget first and only then calls initEditInfo, which writes stored
 * values into them. Tapping the title bar's right icon runs onRightClick, which validates the
 * required widgets in order and then calls postAddCase. Whether aCase is set is the single switch
 * between modes: it decides the pickers' editable flag, whether the form is pre-filled and whether
 * a caseId is sent. On success an event goes out on the default EventBus and the screen closes.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.CaseNew;
import com.galrimex.zdh.data.model.TPhoto;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.SoftHideKeyBoardUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.PhotoPickerView;
import com.galrimex.zdh.views.components.CaseEditText;
import com.galrimex.zdh.views.components.DataDictCommonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCaseActivity extends BaseActivity {

    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.openCb) CheckBox openCb;

    @BindView(R.id.photoV) PhotoPickerView photoV;
    @BindView(R.id.videoV) PhotoPickerView videoV;

    @BindView(R.id.gyISV) DataDictCommonView gyISV;
    @BindView(R.id.hyISV) DataDictCommonView hyISV;

    /**
     * Set from the "aCase" extra by the router injector; null means a new case is being created.
     */
    CaseNew aCase;
    /**
     * Taken from the "inteId" extra and sent unchanged in every submission.
     */
    String inteId;

    @BindView(R.id.projectCET) CaseEditText projectCET;
    @BindView(R.id.productCET) CaseEditText productCET;
    @BindView(R.id.beforeConWorkerNum) CaseEditText beforeConWorkerNum;
    @BindView(R.id.beforeConCapacity) CaseEditText beforeConCapacity;
    @BindView(R.id.beforeConYieldRate) CaseEditText beforeConYieldRate;
    @BindView(R.id.afterConWorkerNum) CaseEditText afterConWorkerNum;
    @BindView(R.id.afterConCapacity) CaseEditText afterConCapacity;
    @BindView(R.id.afterConYieldRate) CaseEditText afterConYieldRate;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_case;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        titleBar.setOnTitleBarListener(this);
        titleBar.setTitle("应用案例");
        titleBar.setRightIcon(R.mipmap.tsd_case_edit_send);

        projectCET.setCompTitle("项目名称").setCompHint("请输入项目名称，比如:汽车大型配件注塑自动化").setTitleVisibility(true);
        productCET.setCompTitle("产品名称").setCompHint("请输入产品名称，比如：汽车保险杠").setTitleVisibility(true);
        // The two dictionary pickers differ only in title, hint and CompKey; both get a select
        // count of 3.
        gyISV.setCompTitle("应用工艺").setCompHint("请选择应用工艺").setKey(TsdComp.CompKey.CRAFT).setSelectCount(3);
        hyISV.setCompTitle("所在行业").setCompHint("请选择所在行业").setKey(TsdComp.CompKey.INDUSTRY).setSelectCount(3);
        // Both media pickers receive isEditable(), which is true only when an existing case was
        // passed in.
        photoV.setCompTitle("方案布局图").setVideo(false).setEditable(isEditable());
        videoV.setCompTitle("现场视频").setVideo(true).setEditable(isEditable());

        beforeConWorkerNum.setCompTitle("自动化实施前用工人数").setCompHint("请填写自动化实施前用工人数").setTitleVisibility(false).setCompSuffix("人");
        beforeConCapacity.setCompTitle("自动化实施前产能").setCompHint("请填写自动化实施前产能(8小时)").setTitleVisibility(false).setCompSuffix("个");
        beforeConYieldRate.setCompTitle("自动化实施前良品率").setCompHint("请填写自动化实施前良品率(%)").setTitleVisibility(false).setCompSuffix("%");
        afterConWorkerNum.setCompTitle("自动化实施后用工人数").setCompHint("请填写自动化实施后用工人数").setTitleVisibility(false).setCompSuffix("人");
        afterConCapacity.setCompTitle("自动化实施后产能").setCompHint("请填写自动化实施后产能(8小时)").setTitleVisibility(false).setCompSuffix("个");
        afterConYieldRate.setCompTitle("自动化实施后良品率").setCompHint("请填写自动化实施后良品率(%)").setTitleVisibility(false).setCompSuffix("%");

        // Must come after the widget setup above, since it writes values into those widgets.
        initEditInfo();
    }

    /**
     * True exactly when aCase was injected, meaning the screen edits an existing case rather than
     * creating one.
     */
    boolean isEditable() { return aCase != null; }

    /**
     * Wraps an already stored file path as a TPhoto marked SUCCESS with zero duration, so existing
     * media show up as finished uploads.
     */
    TPhoto getTPhotoByPath(String ossPath, boolean isVideo) {
        TPhoto tPhoto = new TPhoto();
        tPhoto.setVideo(isVideo);
        tPhoto.setOssPath(ossPath);
        tPhoto.setState(PhotoPickerView.UPLOAD_STATE.SUCCESS);
        tPhoto.setDuration(0L);
        return tPhoto;
    }

    /**
     * TextUtils.isEmpty also catches null, so every null or empty text field in aCase reaches its
     * widget as "".
     */
    void initEditInfo() {
        if (!isEditable()) return;
        projectCET.setValue(TextUtils.isEmpty(aCase.getProjectName()) ? "" : aCase.getProjectName());
        productCET.setValue(TextUtils.isEmpty(aCase.getProductName()) ? "" : aCase.getProductName());
        // The box is ticked only when isOpen is "0"; any other value, null included, leaves it
        // unticked, and postAddCase applies the reverse mapping.
        boolean ck = "0".equals(aCase.getIsOpen());
        openCb.setChecked(ck);
        // A null or empty image list leaves the photo picker untouched; otherwise every URL
        // becomes a non-video TPhoto.
        if (aCase.getImg() != null && aCase.getImg().size() != 0) {
            List<TPhoto> list = new ArrayList<>();
            for (String url : aCase.getImg()) {
                list.add(getTPhotoByPath(url, false));
            }
            photoV.setData(list);
        }
        if (aCase.getVideo() != null && aCase.getVideo().size() != 0) {
            List<TPhoto> list = new ArrayList<>();
            for (String url : aCase.getVideo()) {
                list.add(getTPhotoByPath(url, true));
            }
            videoV.setData(list);
        }
        // Ids and display names are set separately; the ids are what postAddCase later reads back
        // through getIdStr.
        gyISV.setIdStr(aCase.getCraftsId());
        gyISV.setValue(aCase.getCraftsName());
        hyISV.setIdStr(aCase.getIndustryId());
        hyISV.setValue(aCase.getIndustryName());

        beforeConWorkerNum.setValue(TextUtils.isEmpty(aCase.getUseBeforeEmploying()) ? "" : aCase.getUseBeforeEmploying());
        beforeConCapacity.setValue(TextUtils.isEmpty(aCase.getUseBeforeCapacity()) ? "" : aCase.getUseBeforeCapacity());
        beforeConYieldRate.setValue(TextUtils.isEmpty(aCase.getUseBeforeYield()) ? "" : aCase.getUseBeforeYield());

        afterConWorkerNum.setValue(TextUtils.isEmpty(aCase.getUseAfterEmploying()) ? "" : aCase.getUseAfterEmploying());
        afterConCapacity.setValue(TextUtils.isEmpty(aCase.getUseAfterCapacity()) ? "" : aCase.getUseAfterCapacity());
        afterConYieldRate.setValue(TextUtils.isEmpty(aCase.getUseAfterYield()) ? "" : aCase.getUseAfterYield());
    }

    /**
     * Stops at the first widget whose checkMust returns true, so later widgets are not checked and
     * nothing is posted.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        if (projectCET.checkMust()) return;
        if (productCET.checkMust()) return;
        if (gyISV.checkMust()) return;
        if (hyISV.checkMust()) return;
        if (photoV.checkMust()) return;
        if (videoV.checkMust()) return;
        postAddCase();
    }

    /**
     * The same endpoint serves both modes; the body differs only by the caseId added when editing.
     */
    void postAddCase() {
        showLoading();
        RequestParams params = new RequestParams("v2/integrator-case/create");
        params.getJsonParams().put("projectName", projectCET.getValue());
        params.getJsonParams().put("productName", productCET.getValue());
        // Id strings get a comma on both sides, e.g. "3,7" becomes ",3,7,"; an empty id string
        // yields ",,".
        String s1 = "," + gyISV.getIdStr() + ",";
        String s2 = "," + hyISV.getIdStr() + ",";
        params.getJsonParams().put("craftsId", s1);
        params.getJsonParams().put("industryId", s2);
        // Ticked sends "0" and unticked "1", matching how initEditInfo reads isOpen.
        params.getJsonParams().put("isOpen", openCb.isChecked() ? "0" : "1");
        params.getJsonParams().put("video", StringUtils.appendText(videoV.getValue()));
        params.getJsonParams().put("img", StringUtils.appendText(photoV.getValue()));
        params.getJsonParams().put("useBeforeEmploying", beforeConWorkerNum.getValue());
        params.getJsonParams().put("useBeforeCapacity", beforeConCapacity.getValue());
        params.getJsonParams().put("useBeforeYield", beforeConYieldRate.getValue());

        params.getJsonParams().put("useAfterEmploying", afterConWorkerNum.getValue());
        params.getJsonParams().put("useAfterCapacity", afterConCapacity.getValue());
        params.getJsonParams().put("useAfterYield", afterConYieldRate.getValue());
        params.getJsonParams().put("inteId", inteId);

        // caseId is added only for an existing case; the body for a new case omits it.
        if (isEditable()) {
            params.getJsonParams().put("caseId", aCase.getId());
        }

        // Both callbacks hide the loading indicator shown at the start; only success closes the
        // screen, so after a failure the entered data stays in place.
        postJson(params, new EasyCallback() {
            @Override protected void onYes(TResponse r) {
                hideLoading();
                ToastUtil.showToast(getActivity(), "操作成功");
                // Posted before finish() so subscribers of UPDATE_CASE_DETAIL can refresh.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_DETAIL));
                finish();
            }

            @Override protected void onNo(int errorCode, String message) {
                hideLoading();
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
