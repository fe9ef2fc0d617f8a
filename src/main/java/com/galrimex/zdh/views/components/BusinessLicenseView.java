/*
 * Drives the business-license step of a company form. The user photographs or picks a license
 * image, which is posted to an OCR endpoint; the reply pre-fills five required input rows and
 * supplies the license URL that is stored. With auth mode on, a second section lets the user
 * download an application template and upload a filled document through FileUploader, keeping the
 * returned path. Clicks route through onViewClicked into either the photo flow (chooser,
 * uploadPhotos, initForm) or the file flow (openDoc, onActivityResult, uploadFileRequest,
 * dealWithUploadFile). The host calls checkMust, then setParams to copy the URL, path and field
 * values into request JSON.
 */
package com.galrimex.zdh.views.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.AuthTemplateData;
import com.galrimex.zdh.data.model.BusinessLicenseData;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.model.TsdComp.CompKey;
import com.galrimex.zdh.data.model.UploadLicenseModel;
import com.galrimex.zdh.data.response.AuthTemplateResponse;
import com.galrimex.zdh.data.response.BusinessLicenseOcrResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.BusinessLicenseTipsDialog;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.osslib.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import timber.log.Timber;

import static com.galrimex.zdh.data.model.TsdComp.CompKey.BOSS;
import static com.galrimex.zdh.data.model.TsdComp.CompKey.CAPITAL;
import static com.galrimex.zdh.data.model.TsdComp.CompKey.QYLX;
import static com.galrimex.zdh.data.model.TsdComp.CompKey.QYMC;
import static com.galrimex.zdh.data.model.TsdComp.CompKey.ZCM;

/**
 * 营业执照组件
 */
public class BusinessLicenseView extends BaseView {
    
    @BindView(R.id.blAddImgLl)
    LinearLayout blAddImgLl;
    @BindView(R.id.blImgIv)
    ImageView blImgIv;
    @BindView(R.id.blPubTv)
    TextView blPubTv;
    @BindView(R.id.formSuperV)
    SuperView formSuperV;
    @BindView(R.id.alAddImgFl)
    FrameLayout alAddImgFl;
    @BindView(R.id.alAddImgLl)
    LinearLayout alAddImgLl;
    @BindView(R.id.alImgIv)
    ImageView alImgIv;
    @BindView(R.id.alPubTv)
    TextView alPubTv;
    /**
     * Hidden or shown together with alAddImgFl by setAuth.
     */
    @BindView(R.id.alPubTemplate)//下载认证企业申请书模板
            TextView alPubTemplate;
    /**
     * Holds the input rows built by initForm, in the order name, code, legal person, capital,
     * type; it stays null until initForm first runs.
     */
    List<View> itemCompList;
    /**
     * Set the first time the tips dialog opens; after that a tap on the empty license slot goes
     * straight to the photo chooser.
     */
    boolean isShowTips;
    /**
     * Told through showNext when the tips dialog opens, before the dialog is shown.
     */
    public OnBusinessLicenseCallback onBusinessLicenseCallback;
    /*
    营业执照地址，认证企业证书地址
     */
    String businessLicense, authLicense;
    /**
     * Set only by setAuth; besides visibility it decides whether checkMust demands authLicense.
     */
    boolean auth = false;// 是否认证企业

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_business_license;
    }

    public BusinessLicenseView(Context context) {
        super(context);
    }

    public BusinessLicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessLicenseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come first because showFormView reads formSuperV; the form then starts
        // hidden until setData or the tips dialog reveals it.
        ButterKnife.bind(this, getRootView());
        showFormView(false);
    }

    /**
     * Touches bound views, so it must be called after onCreate has run.
     */
    public void setAuth(boolean b) {
        this.auth = b;
        alAddImgFl.setVisibility(auth ? VISIBLE : GONE);
        alPubTemplate.setVisibility(auth ? VISIBLE : GONE);
    }

    /**
     * Rebuilds the rows from scratch each call, clearing both the list and the container so a
     * second call (tips dialog, then OCR reply) does not stack duplicate rows. Null or empty
     * arguments become "", for example initForm("A Co", null, "", "", "") yields a filled name row
     * and four empty required rows.
     */
    void initForm(String name, String code, String registrant, String money, String companyType) {
        if (itemCompList == null) {
            itemCompList = new ArrayList<>();
        }
        itemCompList.clear();
        formSuperV.removeAllViews();
        // 企业名称
        itemCompList.add(new InputCompView(getContext(), new TsdComp().setTitle("企业名称")
                .setHint("请填写企业名称")
                .setKey(QYMC)
                .setMust(true)
                .setValue(TextUtils.isEmpty(name) ? "" : name)));
        // 注册码
        itemCompList.add(new InputCompView(getContext(), new TsdComp().setTitle("注册码")
                .setHint("请填写注册码")
                .setKey(ZCM)
                .setMust(true)
                .setValue(TextUtils.isEmpty(code) ? "" : code)));
        // 企业法人
        itemCompList.add(new InputCompView(getContext(), new TsdComp().setTitle("企业法人")
                .setHint("请填写企业法人")
                .setKey(BOSS)
                .setMust(true)
                .setValue(TextUtils.isEmpty(registrant) ? "" : registrant)));
        // 注册资本
        itemCompList.add(new InputCompView(getContext(), new TsdComp().setTitle("注册资本")
                .setHint("请填写注册资本")
                .setKey(CAPITAL)
                .setMust(true)
                .setValue(TextUtils.isEmpty(money) ? "" : money)));
        // 企业类型
        itemCompList.add(new InputCompView(getContext(), new TsdComp().setTitle("企业类型")
                .setHint("请填写企业类型")
                .setKey(QYLX)
                .setMust(true)
                .setValue(TextUtils.isEmpty(companyType) ? "" : companyType)));
        // The container receives the same list that checkMust, setParams and the lookups later
        // walk.
        formSuperV.addViews(itemCompList);
    }

    /**
     * With a non-null integrator this loads the stored license image, switches to image mode and
     * fills three rows, leaving capital and type empty; with null nothing changes but the form is
     * hidden. Returns this so calls can be chained.
     */
    public BusinessLicenseView setData(Integrator integrator) {
        if (integrator != null) {
            /*
            营业执照
             */
            businessLicense = integrator.getBusinessLicense();
            Glide.with(getContext()).load(businessLicense).into(blImgIv);
            showImageView(true);
            /*
            企业信息表单
             */
            initForm(integrator.getCusName(), integrator.getRegCode(), integrator.getCusPerson(), "", "");
        }
        // The form is visible exactly when an integrator was supplied.
        return showFormView(integrator == null ? false : true);
    }

    /**
     * 显示表单
     *
     * @param isShow
     * @return
     */
    private BusinessLicenseView showFormView(boolean isShow) {
        formSuperV.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public BusinessLicenseView setOnBusinessLicenseCallback(OnBusinessLicenseCallback onBusinessLicenseCallback) {
        this.onBusinessLicenseCallback = onBusinessLicenseCallback;
        return this;
    }

    /*
       点击事件处理
       上传营业执照-blAddImgLl
       上传营业执照-blImgIv
       下载申请书模板-alPubTemplate
       选择文件-alAddImgLl
       选择文件-alImgIv
     */

    @OnClick({R.id.alAddImgLl, R.id.alImgIv, R.id.blAddImgLl, R.id.blImgIv, R.id.alPubTemplate})
    void onViewClicked(View v) {
        // A first tap on the empty license slot goes through the tips dialog; later taps, and taps
        // on an existing image, open the photo chooser directly. Both document views open the file
        // picker.
        switch (v.getId()) {
            case R.id.blAddImgLl:
                if (!isShowTips) {
                    showBusinessTipsDialog();
                } else {
                    showSelectPhoto();
                }
                break;
            case R.id.blImgIv:
                showSelectPhoto();
                break;
            case R.id.alAddImgLl:
            case R.id.alImgIv:
                openDoc();
                break;
            case R.id.alPubTemplate:
                getTemplateFile();
                break;
        }
    }

    /**
     * The flag is set first so later taps skip this path. The form is reset to five blank rows,
     * which also discards any values typed or recognized earlier, and the host hears showNext
     * before the dialog appears; the dialog's button leads on to the photo chooser.
     */
    void showBusinessTipsDialog() {
        isShowTips = true;
        showFormView(true);
        initForm("", "", "", "", "");
        if (onBusinessLicenseCallback != null) {
            onBusinessLicenseCallback.showNext();
        }
        new XPopup.Builder(getContext())
                .asCustom(new BusinessLicenseTipsDialog(getContext())
                        .setClickCallback(v -> showSelectPhoto()))
                .show();
    }

    void showSelectPhoto() {
        // List positions 0 and 1 must match the cases in the click listener below.
        List<Option> options = new ArrayList<>();
        options.add(new Option("拍照"));
        options.add(new Option("从相册中选择"));
        new XPopup.Builder(getContext())
                .asCustom(new OptionListBottomPopup(getContext())
                        .setList(options)
                        .setOnDialogItemClickListener((baseDialog, option, position) -> {
                            switch (position) {
                                case 0:
                                    showCamera();
                                    break;
                                case 1:
                                    showPhotos();
                                    break;
                            }
                        }))
                .show();
    }

    void showCamera() {
        // Casts the context to Activity, so the view must live directly in an Activity context.
        // Only the first returned photo is uploaded, and cancelling leaves everything as it was.
        EasyPhotos.createCamera((Activity) getContext(), false)
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos == null || photos.size() == 0)
                            return;
                        uploadPhotos(photos.get(0).path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    void showPhotos() {
        // The album is limited to one selection, so photos.get(0) is the only pick; an empty or
        // null result returns without uploading.
        EasyPhotos.createAlbum((Activity) getContext(), true, false, GlideEngine.getInstance())
                .setCount(1)
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setCameraLocation(0)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos == null || photos.size() == 0)
                            return;
                        uploadPhotos(photos.get(0).path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 选择认证企业申请书文件
     */
    private void openDoc() {
        // The request code 10401 must match the check in onActivityResult, and at most one file
        // can be chosen.
        FilePickerManager.INSTANCE
                .from(getUI())
                .maxSelectable(1)
                .forResult(10401);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes or non-OK results are ignored. Each picked path becomes
        // a Supplement titled with its file name; an empty pick returns early.
        if (requestCode == 10401 && resultCode == Activity.RESULT_OK) {
            List<String> list = FilePickerManager.INSTANCE.obtainData();
            if (list.size() == 0) {
                return;
            }
            List<Supplement> fileList = new ArrayList<>();
            for (String s : list) {
                Supplement attach = new Supplement();
                attach.setPath(s);
                attach.setTitle(new File(s).getName());
                fileList.add(attach);
            }

            // uploadFile sends only the first entry, which with maxSelectable(1) is the single
            // pick.
            uploadFile(fileList);
        }
    }

    /**
     * 上传文件
     * 仅上传第一个文件
     *
     * @param files
     */
    void uploadFile(List<Supplement> files) {
        if (files.size() > 0) {
            uploadFileRequest(files.get(0));
        }
    }

    void uploadFileRequest(Supplement file) {
        // The dialog cannot be closed by touch or back press, so only onSuccess or onError dismiss
        // it.
        LoadingDialog loadingDialog = (LoadingDialog) new XPopup.Builder(getUI())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(getUI()));
        FileUploader.get().uploadLicense(getUI(), file.getPath(), new FileUploader.UploadCallback<UploadLicenseModel>() {
            @Override
            public void onStart() {
                loadingDialog.show("上传中 0%");
            }

            @Override
            public void onProgress(int progress) {
                // The label is looked up on each progress tick and rewritten, e.g. progress 42
                // shows "上传中 42%".
                TextView tipsTv = loadingDialog.findViewById(R.id.tipsTv);
                tipsTv.setText("上传中 " + progress + "%");
            }

            @Override
            public void onSuccess(UploadLicenseModel model) {
                loadingDialog.dismiss();
                dealWithUploadFile(model);
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                ToastUtil.showToast(getUI(), "上传失败");
            }
        });
    }

    /**
     * Stores the uploaded path and swaps the add placeholder for the image and caption views.
     */
    void dealWithUploadFile(UploadLicenseModel model) {
        authLicense = model.getPath();
        alAddImgLl.setVisibility(GONE);
        alImgIv.setVisibility(VISIBLE);
        alPubTv.setVisibility(VISIBLE);
    }

    /**
     * true hides the add placeholder and shows the image with its caption; false does the reverse.
     */
    void showImageView(boolean show) {
        blAddImgLl.setVisibility(show ? GONE : VISIBLE);
        blImgIv.setVisibility(show ? VISIBLE : GONE);
        blPubTv.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The local preview appears before the server replies. If the request fails the preview stays
     * while businessLicense keeps its earlier value.
     */
    void uploadPhotos(String path) {
        Glide.with(getContext()).load(path).into(blImgIv);
        showImageView(true);
        getUI().showLoading();
        RequestParams params = new RequestParams("v1/integrator/upload-bizlicense");
        // The image goes into the plain params map as a File and is sent with post, unlike the
        // JSON params that setParams fills.
        params.getParams().put("businessLicense", new File(path));
        getUI().post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // The cast holds because classOf names BusinessLicenseOcrResponse as the type to
                // parse into.
                BusinessLicenseOcrResponse webResponse = (BusinessLicenseOcrResponse) response;
                getUI().hideLoading();
                BusinessLicenseData data = webResponse.getData();
                // Recognized values replace every row, overwriting anything the user had typed.
                initForm(// 企业名称, 注册码, 企业法人, 注册资本, 企业类型
                        data.getName(),
                        data.getRegNum(),
                        data.getPerson(),
                        data.getRegisterFund(),
                        data.getCompanyType());
                // The server URL, not the local file path, becomes the value checked and
                // submitted.
                businessLicense = data.getUrl();
            }

            @Override
            protected void onNo(int error, String message) {
                getUI().hideLoading();
                ToastUtil.showToast(getContext(), message);
            }

            @Override
            protected Class classOf() {
                return BusinessLicenseOcrResponse.class;
            }
        });
    }

    /**
     * Assumes the context is a BaseActivity; loading, posting and file uploads all go through this
     * cast.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    /**
     * Returns true when a check fails, after a toast, and false when all pass. Order is license,
     * then application in auth mode, then the rows; for example auth on, license set and
     * authLicense empty toasts the application message and returns true.
     */
    public boolean checkMust() {
        if (TextUtils.isEmpty(businessLicense)) {
            ToastUtil.showToast(getContext(), "请上传营业执照哦");
            return true;
        }
        if (auth && TextUtils.isEmpty(authLicense)) {
            ToastUtil.showToast(getContext(), "请上传认证企业申请书");
            return true;
        }
        // A true result from the row check is passed through as a failure.
        if (BaseCompView.checkValues(itemCompList)) {
            return true;
        }
        return false;
    }

    /**
     * 企业名称 cusName
     * 注册码 regCode
     * 营业执照 businessLicense
     * 企业法人 cusPerson
     * 企业类型 companyType
     * 注册资本 registerFund
     */
    public void setParams(RequestParams params) {
        // Empty values are skipped, so the keys are left out of the JSON entirely rather than sent
        // blank.
        if (!TextUtils.isEmpty(businessLicense)) {
            params.getJsonParams().put("businessLicense", businessLicense);//营业执照
        }
        if (!TextUtils.isEmpty(authLicense)) {
            params.getJsonParams().put("companyApply", authLicense);//认证企业申请书
        }
        // Each row is mapped by its key to a JSON field name and its value sent as text.
        for (View view : itemCompList) {
            BaseCompView comp = (BaseCompView) view;
            switch (comp.getKey()) {
                case QYMC:
                    params.getJsonParams().put("cusName", comp.getValue().toString());//企业名称
                    break;
                case ZCM:
                    params.getJsonParams().put("regCode", comp.getValue().toString());//注册码
                    break;
                case BOSS:
                    params.getJsonParams().put("cusPerson", comp.getValue().toString());//企业法人
                    break;
                case CAPITAL:
                    params.getJsonParams().put("registerFund", comp.getValue().toString());//注册资本
                    break;
                case QYLX:
                    params.getJsonParams().put("companyType", comp.getValue().toString());//企业类型
                    break;
            }
        }
    }

    /**
     * Returns the registration-code row's value, or "" when no form has been built or no row
     * carries that key.
     */
    public String getSocialCreditCode() {
        if (itemCompList == null || itemCompList.size() == 0) {
            return "";
        }
        for (View view : itemCompList) {
            if (view instanceof BaseCompView) {
                BaseCompView comp = (BaseCompView) view;
                if (CompKey.ZCM.equals(comp.getKey())) {
                    return (String) comp.getValue();
                }
            }
        }
        return "";
    }

    /**
     * 显示键盘
     *
     * @param key
     */
    public void showKeyboard(CompKey key) {
        // Only the first row whose key matches gets the keyboard.
        for (View view : itemCompList) {
            if (view instanceof BaseCompView) {
                BaseCompView compView = (BaseCompView) view;
                if (key.equals(compView.getKey())) {
                    compView.showKeyboard();
                    break;
                }
            }
        }
    }

    /**
     * 获取模板
     */
    void getTemplateFile() {
        // Fetches template metadata first; only a successful reply leads on to the permission
        // check and the download.
        getUI().showLoading("下载中…");
        RequestParams params = new RequestParams("v2/integrator/apply-template");
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                getUI().hideLoading();
                AuthTemplateData data = ((AuthTemplateResponse) response).getData();
                String title = data.getApplyTemp().getTitle();
                String url = data.getApplyTemp().getUrl();
                downloadWithPermission(url, title);
            }

            @Override
            protected void onNo(int error, String message) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), message);
            }

            @Override
            protected Class classOf() {
                return AuthTemplateResponse.class;
            }
        });
    }

    /**
     * Asks for read and write storage. The download is started from onPermissionsChecked, so it
     * runs only after the permission flow ends.
     */
    void downloadWithPermission(String url, String name) {
        Dexter.withContext(getContext())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(final MultiplePermissionsReport report) {
                        download(url, name);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions,
                                                                   final PermissionToken token) {
                        // Continuing the request lets the system dialog appear instead of stalling
                        // the check.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * The name taken from href is used only to reject the link and for logging; the file is saved
     * under title in the directory from FileUtil.getPath. An empty name toasts "invalid link" and
     * downloads nothing.
     */
    void download(String href, String title) {
        String fileName = FileUtil.getFileName(href);
        if (fileName.isEmpty()) {
            ToastUtil.showToast(getUI(), "下载链接无效");
            return;
        }
        Timber.i("download fileName-> %s", fileName);
        LoadingDialog loadingDialog = (LoadingDialog) new XPopup.Builder(getUI())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(getUI()));
        // The loading dialog is shown from onStart and dismissed on either success or error.
        OkGo.<File>get(href).execute(new FileCallback(FileUtil.getPath(getContext()), title) {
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
                ToastUtil.showToast(getContext(), "下载失败");
            }

            @Override
            public void onSuccess(Response<File> response) {
                loadingDialog.dismiss();
                ToastUtil.showToast(getContext(),
                        "已存入" + response.body().getAbsolutePath());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and is scaled and truncated, e.g. 0.375 becomes 37.
                final int progressInt = (int) (progress.fraction * 100);
                TextView tipsTv = loadingDialog.findViewById(R.id.tipsTv);
                tipsTv.setText("下载中 " + progressInt + "%");
            }
        });
    }

    /**
     * Implemented by the host to react when the tips dialog opens the blank form.
     */
    public interface OnBusinessLicenseCallback {
        void showNext();
    }
}
