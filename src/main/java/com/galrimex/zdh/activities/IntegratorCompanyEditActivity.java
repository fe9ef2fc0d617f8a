/*
 * Shows a form for editing an integrator company's profile, prefilled from the injected
 * integrator, and posts it to the integrator-edit endpoint. When editType is "auth", the user must
 * also pick and upload an application file before submitting. The uploaded file's returned path is
 * kept in authLicense and sent with the form, and a template for that file can be fetched and
 * downloaded. onCreate builds two lists of form views. The done button validates both lists and
 * then calls postInfo. getEditParams reads values back from the same views by their CompKey, so
 * the keys and view types chosen when building must match the casts and cases used when reading.
 */
package com.galrimex.zdh.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.AuthTemplateData;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.model.UploadLicenseModel;
import com.galrimex.zdh.data.response.AuthTemplateResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.osslib.FileUploader;
import com.galrimex.zdh.views.components.AbilityCompView;
import com.galrimex.zdh.views.components.BaseCompView;
import com.galrimex.zdh.views.components.DataDictView;
import com.galrimex.zdh.views.components.InputCompView;
import com.galrimex.zdh.views.components.LbsAddressCompView;
import com.galrimex.zdh.views.components.PositionCompView;
import com.galrimex.zdh.views.components.SuperView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class IntegratorCompanyEditActivity extends BaseActivity {

    /**
     * Only the exact value "auth" is tested; null or any other value selects plain edit mode,
     * which hides the application-file section and skips the upload check.
     */
    @Autowired
    String editType;
    /**
     * Sent as inteForm, but a non-empty authLicense adds a second inteForm of "1" after it.
     */
    @Autowired
    String userForm;
    /**
     * May be null: every prefill then falls back to an empty value, the address starts blank and
     * the request sends an empty inteId.
     */
    @Autowired
    Integrator integrator;
    /**
     * Server-side path of the uploaded application file; an empty value blocks auth submissions in
     * postInfo until dealWithUploadFile sets it.
     */
    @Autowired
    String authLicense = "";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.alPubLl)
    LinearLayout alPubLl;
    @BindView(R.id.formItemList)
    SuperView formItemList;
    @BindView(R.id.abilityItemList)
    SuperView abilityItemList;
    @BindView(R.id.alImgIv)
    ImageView alImgIv;
    @BindView(R.id.alAddImgFl)
    FrameLayout alAddImgFl;
    @BindView(R.id.alPubTv)
    TextView alPubTv;
    @BindView(R.id.alPubTemplate)
    TextView alPubTemplate;
    @BindView(R.id.alAddImgLl)
    LinearLayout alAddImgLl;

    /**
     * Main-form views in display order. getEditParams walks this same list, so a view that is not
     * a BaseCompView, or whose key has no case there, is never sent.
     */
    List<View> itemCompList = new ArrayList<>();
    /**
     * The three ability pickers, validated and read separately from the main form.
     */
    List<View> abilityItemCompList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_integrator_company_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar and form containers are used right after this call, so they must be bound
        // by then; editType chooses both the title and whether the application-file section shows.
        super.onCreate(savedInstanceState);

        titleBar.setOnTitleBarListener(this);
        titleBar.setTitle(editType != null && editType.equals("auth") ? "申请认证企业" : "编辑企业信息");
        alPubLl.setVisibility(editType != null && editType.equals("auth") ? View.VISIBLE : View.GONE);

        initForm();
        initAbilityForm();
    }

    /**
     * Builds each main-form field from a TsdComp descriptor keyed by CompKey and hands the whole
     * list to formItemList in a single addViews call at the end.
     */
    void initForm() {

        // Company name is disabled and optional; getEditParams has an empty QYMC case, so it is
        // shown but never sent.
        this.itemCompList.add(new InputCompView(this, new TsdComp()
                .setTitle("企业名称\t\t\t")
                .setHint("请输入与营业执照一致的全称")
                .setKey(TsdComp.CompKey.QYMC)
                .setEnable(false)
                .setMust(false)
                .setValue(integrator == null ? "" : integrator.getCusName())));

        this.itemCompList.add(new InputCompView(this, new TsdComp()
                .setTitle("企业简介\t\t\t")
                .setHint("请填写企业介绍")
                .setKey(TsdComp.CompKey.QYJJ)
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getIntroduce())));

        // The industry and craft pickers get both the stored ids and the display names;
        // getEditParams sends the ids from getIdStr, not the names.
        this.itemCompList.add(new DataDictView(this, new TsdComp()
                .setTitle("擅长行业\t\t\t")
                .setKey(TsdComp.CompKey.INDUSTRY)
                .setMust(true)
                .setId(integrator == null ? "" : integrator.getIndustryId())
                .setValue(integrator == null ? "" : integrator.getIndustryName()))
                .setSort(true)
                .setSelectCount(3));

        this.itemCompList.add(new DataDictView(this, new TsdComp()
                .setTitle("擅长工艺\t\t\t")
                .setKey(TsdComp.CompKey.CRAFT)
                .setMust(true)
                .setId(integrator == null ? "" : integrator.getCraftId())
                .setValue(integrator == null ? "" : integrator.getCraftsName()))
                .setSort(true)
                .setSelectCount(3));

        // Registered capital and company type are display-only: disabled here and skipped by empty
        // cases in getEditParams.
        this.itemCompList.add(new InputCompView(this, new TsdComp()
                .setTitle("注册资金\t\t\t")
                .setHint("--")
                .setKey(TsdComp.CompKey.CAPITAL)
                .setMust(false)
                .setEnable(false)
                .setValue(integrator == null ? "" : integrator.getRegisterFund())));

        this.itemCompList.add(new InputCompView(this, new TsdComp()
                .setTitle("企业类型\t\t\t")
                .setHint("--")
                .setKey(TsdComp.CompKey.QYLX)
                .setMust(false)
                .setEnable(false)
                .setValue(integrator == null ? "" : integrator.getCompanyType())));

        // Address parts go into a TsdArea. With no integrator it stays empty, and getEditParams
        // then sends no address unless both province and city codes get filled in.
        TsdArea tsdArea = new TsdArea();
        if (integrator != null) {
            tsdArea.setAddress(integrator.getAddress());
            tsdArea.setArea(integrator.getArea());
            tsdArea.setPCode(integrator.getProvinceCode());
            tsdArea.setCCode(integrator.getCityCode());
        }
        this.itemCompList.add(new LbsAddressCompView(this, new TsdComp()
                .setTitle("企业地址\t\t\t")
                .setKey(TsdComp.CompKey.FWDD)
                .setHint("请选择地址信息")
                .setMust(true)
                .setHideTitle(false)
                .setValue(tsdArea)));

        this.itemCompList.add(new InputCompView(this, new TsdComp()
                .setTitle("联系人\t\t\t\t\t")
                .setHint("请填写联系人名称")
                .setKey(TsdComp.CompKey.LXR)
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getLinkName())));

        // Phone entry uses the phone input type and passes 11 to setLength; its value is sent as
        // phoneNumber even when empty.
        this.itemCompList.add(new InputCompView(this, new TsdComp()
                .setTitle("联系方式\t\t\t")
                .setHint("请填写联系方式")
                .setKey(TsdComp.CompKey.PHONE)
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getPhoneNumber())
                .setLength(11)));
        // The position view is read back through getPositionId rather than getValue, so an id, not
        // the typed text, is sent as contactsPositionId.
        this.itemCompList.add(new PositionCompView(this, new TsdComp()
                .setTitle("联系人职位")
                .setHint("请填写联系人职位")
                .setKey(TsdComp.CompKey.POSITION)
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getPositionName())));
        formItemList.addViews(itemCompList);
    }

    /**
     * Each ability picker gets its own setType value (0, 1 or 2). Its stored value is sent back as
     * a string under ability, scale or turnover.
     */
    void initAbilityForm() {
        this.abilityItemCompList.add(new AbilityCompView(this, new TsdComp()
                .setTitle("项目承接能力")
                .setKey(TsdComp.CompKey.CJNL)
                .setHint("请选择")
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getAbility()))
                .setType(0));

        this.abilityItemCompList.add(new AbilityCompView(this, new TsdComp()
                .setTitle("工程人员规模")
                .setKey(TsdComp.CompKey.RYGM)
                .setHint("请选择")
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getScale()))
                .setType(1));

        this.abilityItemCompList.add(new AbilityCompView(this, new TsdComp()
                .setTitle("年营业额")
                .setKey(TsdComp.CompKey.NYYE)
                .setHint("请选择")
                .setMust(true)
                .setValue(integrator == null ? "" : integrator.getTurnover()))
                .setType(2));

        this.abilityItemList.addViews(this.abilityItemCompList);
    }

    @OnClick({R.id.doneBtnTv,
            R.id.alAddImgLl,
            R.id.alImgIv,
            R.id.alPubTemplate})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doneBtnTv:
                // checkValues returning true means a field failed, so submission stops. The
                // ability form is checked only after the main form passes.
                if (BaseCompView.checkValues(this.itemCompList)) {
                    return;
                }
                if (BaseCompView.checkValues(this.abilityItemCompList)) {
                    return;
                }
                postInfo();
                break;
            // Both the add button and the preview image open the picker, so an uploaded file can
            // be replaced by picking another one.
            case R.id.alAddImgLl:
            case R.id.alImgIv:
                openDoc();
                break;
            case R.id.alPubTemplate:
                getTemplateFile();
                break;
        }
    }

    void postInfo() {
        if (this.editType != null && this.editType.equals("auth")) {
            // The missing-file check runs before showLoading, so this early return leaves no
            // dialog to hide.
            if (this.authLicense == null || this.authLicense.isEmpty()) {
                ToastUtil.showToast(this, "请上传认证企业申请书");
                return;
            }
        }
        showLoading("请求中…");
        RequestParams params = getEditParams();
        // inteId is added to the built params, giving the edited integrator's id or an empty
        // string.
        params.getParams().put("inteId", this.integrator == null ? "" : this.integrator.getId());
        post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                // Auth submissions go to the join-state screen with a pending reason. Plain edits
                // instead toast and post UPDATE_CASE_DETAIL on EventBus. Both paths then finish
                // the activity.
                if (editType != null && editType.equals("auth")) {
                    ARouter.getInstance()
                            .build("/tsd/integrator/join/state")
                            .withBoolean("isError", false)
                            .withString("reason", "认证企业申请中")
                            .withString("inteId", integrator == null ? "" : integrator.getId())
                            .navigation();
                } else {
                    ToastUtil.showToast(getActivity(), "操作成功");
                    //发通知
                    EventBus.getDefault().post(new MessageEvent(Conf.Event.UPDATE_CASE_DETAIL));
                }
                finish();
            }

            @Override
            protected void onNo(int errorCode, String errorMessage) {
                hideLoading();
                // On failure the activity stays open with the entered values, so the user can
                // retry.
                ToastUtil.showToast(getActivity(), errorMessage);
            }
        });
    }

    /**
     * Maps each keyed view to a request field by walking both lists. Views that are not
     * BaseCompView, and keys with no case, add nothing.
     */
    RequestParams getEditParams() {
        RequestParams params = new RequestParams("v1/integrator/integrator-edit");

        HttpParams httpParams = params.getParams();
        httpParams.put("inteForm", userForm);

        //关于认证需要
        if (authLicense != null && !authLicense.isEmpty()) {
            httpParams.put("inteForm", "1");
            httpParams.put("companyApply", authLicense);
        }

        for (View view : itemCompList) {
            if (view instanceof BaseCompView) {
                BaseCompView baseCompView = (BaseCompView) view;
                switch (baseCompView.getKey()) {
                    case QYMC:
                        break;
                    case QYJJ:
                        // Introduce is left out when empty, whereas contact name and phone below
                        // are put even when empty.
                        if (!TextUtils.isEmpty(baseCompView.getValue().toString())) {
                            httpParams.put("introduce", baseCompView.getValue().toString());
                        }
                        break;
                    case INDUSTRY:
                        httpParams.put("industryId", ((DataDictView) baseCompView).getIdStr());
                        break;
                    case CRAFT:
                        httpParams.put("craftId", ((DataDictView) baseCompView).getIdStr());
                        break;
                    case CAPITAL:
                        break;
                    case QYLX:
                        break;
                    case FWDD:
                        // The address is sent only when both province and city codes are
                        // non-empty; then area and address go with them. A province without a city
                        // sends none of the four.
                        TsdArea area = (TsdArea) baseCompView.getValue();
                        if (area != null && !TextUtils.isEmpty(area.getPCode()) && !TextUtils.isEmpty(area.getCCode())) {
                            httpParams.put("provinceCode", area.getPCode());
                            httpParams.put("cityCode", area.getCCode());
                            httpParams.put("area", area.getArea());
                            httpParams.put("address", area.getAddress());
                        }
                        break;
                    case LXR:
                        httpParams.put("linkName", baseCompView.getValue().toString());
                        break;
                    case PHONE:
                        httpParams.put("phoneNumber", baseCompView.getValue().toString());
                        break;
                    case POSITION:
                        httpParams.put("contactsPositionId", ((PositionCompView) baseCompView).getPositionId());
                        break;
                }
            }
        }

        // The ability values are put as strings from getValue, with no empty check, so each of the
        // three keys is always present.
        for (View view : abilityItemCompList) {
            if (view instanceof BaseCompView) {
                BaseCompView baseCompView1 = (BaseCompView) view;
                switch (baseCompView1.getKey()) {
                    case CJNL:
                        httpParams.put("ability", baseCompView1.getValue().toString());
                        break;
                    case RYGM:
                        httpParams.put("scale", baseCompView1.getValue().toString());
                        break;
                    case NYYE:
                        httpParams.put("turnover", baseCompView1.getValue().toString());
                        break;
                }
            }
        }

        return params;
    }

    /**
     * Limits the picker to one file; 10401 is the request code that onActivityResult matches.
     */
    private void openDoc() {
        FilePickerManager.INSTANCE
                .from(this)
                .maxSelectable(1)
                .forResult(10401);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10401 && resultCode == RESULT_OK) {
            // Each picked path becomes a Supplement titled with its file name, e.g. a path ending
            // in apply.pdf gets the title apply.pdf.
            List<String> path = FilePickerManager.INSTANCE.obtainData();
            if (path.size() != 0) {
                List<Supplement> supplements = new ArrayList<>();
                for (String item : path) {
                    Supplement supplement = new Supplement();
                    supplement.setPath(item);
                    File file = new File(item);
                    supplement.setTitle(file.getName());
                    supplements.add(supplement);
                }
                uploadFile(supplements);
            }
        }
    }

    //上传文件
    void uploadFile(List<Supplement> supplements) {
        // Only the first supplement is uploaded; an empty list does nothing.
        if (supplements.size() > 0) {
            uploadFileRequest(supplements.get(0));
        }
    }

    @SuppressLint("SetTextI18n")
    void uploadFileRequest(Supplement supplement) {
        // The dialog ignores outside touches and the back key, so it stays until onSuccess or
        // onError dismisses it.
        LoadingDialog loadingDialog = (LoadingDialog) new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(this));
        FileUploader.get().uploadLicense(getActivity(), supplement.getPath(), new FileUploader.UploadCallback<UploadLicenseModel>() {
            @Override
            public void onStart() {
                loadingDialog.show("上传中 0%");
            }

            @Override
            public void onProgress(int progress) {
                // Progress is shown by rewriting the dialog's tipsTv text with the new percentage.
                TextView tipsTv = loadingDialog.findViewById(R.id.tipsTv);
                tipsTv.setText("上传中 " + progress + "%");
            }

            @Override
            public void onSuccess(UploadLicenseModel uploadLicenseModel) {
                loadingDialog.dismiss();
                dealWithUploadFile(uploadLicenseModel);
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), "上传失败");
            }
        });
    }

    void dealWithUploadFile(UploadLicenseModel uploadLicenseModel) {
        // Storing the path is what lets postInfo pass in auth mode and adds companyApply to the
        // request. The add button is then hidden in favour of the image and the text view.
        authLicense = uploadLicenseModel.getPath();
        alAddImgLl.setVisibility(View.GONE);
        alImgIv.setVisibility(View.VISIBLE);
        alPubTv.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the template's title and URL, then downloads the template through the permission
     * check.
     */
    void getTemplateFile() {
        showLoading("下载中…");
        postJson(new RequestParams("v2/integrator/apply-template"), new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hideLoading();
                // The cast holds because classOf below makes the callback parse the response as
                // AuthTemplateResponse.
                AuthTemplateData templateData = ((AuthTemplateResponse) response).getData();

                String title = templateData.getApplyTemp().getTitle();
                String link = templateData.getApplyTemp().getUrl();
                downloadWithPermission(link, title);
            }

            @Override
            protected void onNo(int errorCode, String errorMessage) {
                hideLoading();
                ToastUtil.showToast(getActivity(), errorMessage);
            }

            @Override
            protected Class classOf() {
                return AuthTemplateResponse.class;
            }
        });
    }

    @SuppressLint("CheckResult")
    void downloadWithPermission(String link, String title) {
        // download runs from onPermissionsChecked without reading the report, so it is attempted
        // whether or not storage access was granted. A rationale request just continues the
        // prompt.
        Dexter.withContext(this.getActivity())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        download(link, title);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    void download(String link, String title) {
        String fileName = FileUtil.getFileName(link);
        // An empty name from the link stops the download with a toast.
        if (fileName.isEmpty()) {
            ToastUtil.showToast(getActivity(), "下载链接无效");
            return;
        }

        // The name is only logged: the file is saved under title in the FileUtil.getPath
        // directory.
        Timber.i("download fileName-> %s", fileName);

        LoadingDialog loadingDialog = (LoadingDialog) new XPopup.Builder(getActivity()).hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(getActivity()));

        OkGo.<File>get(link)
                .execute(new FileCallback(FileUtil.getPath(getActivity()), title) {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show("下载中 0%");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Timber.e("download->" + response.getException());
                        loadingDialog.dismiss();
                        ToastUtil.showToast(getActivity(), "下载失败");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        loadingDialog.dismiss();
                        // The toast shows the full path of the saved file.
                        ToastUtil.showToast(getActivity(), "已存入" + response.body().getAbsolutePath());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and the int cast truncates, so a fraction of
                        // 0.375 shows as 37.
                        int percent = (int) (progress.fraction * 100);
                        TextView tipsTv = loadingDialog.findViewById(R.id.tipsTv);
                        tipsTv.setText("下载中 " + percent + "%");
                    }
                });
    }
}
