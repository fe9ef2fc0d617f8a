/*
 * Loads a purchase project's status steps from the server, draws them, and offers whatever action
 * the current step allows. getProgress stores the demand, fetches the steps and installs a grid or
 * a horizontal list, then setProgressUI shows the current step's message and buttons. The buttons
 * lead either to operateCase, which posts the customer's confirmation, or to a contract upload: a
 * source chooser, a camera, album or file picker, a FileUploader upload with a progress dialog,
 * and a request that attaches the file to the project. Successful requests post a refresh event on
 * EventBus.
 */
package com.galrimex.zdh.views.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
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
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CameraActivity;
import com.galrimex.zdh.adapters.PurchaseProgressGridAdapter;
import com.galrimex.zdh.adapters.PurchaseProgressListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.CusConfirmStatus;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.PurchaseStatus;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.UploadFileModel;
import com.galrimex.zdh.data.response.StatusBarResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.DisplayUtil;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.osslib.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/****************************************************
 * @Introduce 询价子组件：进度界面
 ****************************************************/
public class PurchaseProgressView extends BaseView {

    public PurchaseProgressView(Context context) {
        super(context);
    }

    public PurchaseProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    RecyclerView progressListV;
    TextView progressMsg;
    AppCompatButton progressBtn1;
    AppCompatButton progressBtn2;
    /**
     * Steps from the last successful getProgress; setShelveState uses their count to tell which
     * adapter type is installed.
     */
    List<PurchaseStatus> list;

    @Override
    protected void onCreate() {
        super.onCreate();
        progressListV = findViewById(R.id.progressListV);
        progressMsg = findViewById(R.id.progressMsg);
        progressBtn1 = findViewById(R.id.progressBtn1);
        progressBtn2 = findViewById(R.id.progressBtn2);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 修改进度条的状态
    ///////////////////////////////////////////////////////////////////////////
    boolean isShelve;

    /**
     * The flag is stored so a later getProgress can pass it to the adapter it creates. When steps
     * are already shown, the current adapter is cast by the same rule getProgress used (three or
     * fewer steps means the grid adapter) and then redrawn.
     */
    public void setShelveState(boolean b) {
        this.isShelve = b;
        if (list == null || list.size() == 0) return;

        BaseQuickAdapter adapter;
        if (list.size() <= 3) {
            adapter = (PurchaseProgressGridAdapter) (progressListV.getAdapter());
            ((PurchaseProgressGridAdapter) adapter).setShelveState(b);
        } else {
            adapter = (PurchaseProgressListAdapter) (progressListV.getAdapter());
            ((PurchaseProgressListAdapter) adapter).setShelveState(b);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * @param list 状态列表
     */
    public void setProgressUI(List<PurchaseStatus> list, String projectId, Demand demand) {
        // The current step is the last one before the first status whose isDone is "-1". For
        // isDone values 1, 1, 0, -1, -1 the third step is picked. If the list is empty or its
        // first entry is "-1", nothing on screen changes.
        PurchaseStatus current = null;
        for (PurchaseStatus status : list) {
            if (status.getIsDone().equals("-1")) break;
            current = status;
        }
        if (current == null) return;//如果没拿到，就不作处理

        progressMsg.setText(current.getProjectMsg());//先显示消息，后面如果有需要自定义的，即修改UI
        switch (current.getStatus()) {
            case "QTZ":{//确认通过的立即上传合同
                // True when the demand has no contract yet. It picks the button label and, through
                // uploadContractFile, decides whether the upload request carries isAgain.
                boolean isCompactUpload = demand.getContract()==null || demand.getContract().size()==0;
                progressMsg.setVisibility(VISIBLE);
                progressBtn2.setVisibility(VISIBLE);
                progressBtn2.setText(isCompactUpload ? "合同上传" : "合同重新上传");
                progressBtn2.setOnClickListener(view -> this.uploadContractFile(isCompactUpload));
                break;
            }
            case "YQR": {//需要客户确认（显示按钮，通过/不通过功能）
                progressMsg.setVisibility(VISIBLE);
                //查询是否有待确认的项
                boolean allowConfirmStatus = false;
                // The two buttons appear only if at least one confirm entry still has status "0";
                // otherwise only the message is shown.
                for (CusConfirmStatus confirmStatus : demand.getConfirmStatusList()) {
                    if (confirmStatus.getCusConfirmStatus().equals("0")) {
                        allowConfirmStatus = true;//允许选做按钮操作
                        break;
                    }
                }
                if (allowConfirmStatus) {
                    progressBtn1.setVisibility(VISIBLE);
                    progressBtn1.setText("确认不通过");
                    progressBtn1.setOnClickListener(view -> this.operateCase(projectId, demand, false));
                    progressBtn2.setVisibility(VISIBLE);
                    progressBtn2.setText("确认通过");
                    progressBtn2.setOnClickListener(view -> this.operateCase(projectId, demand, true));
                }
                break;
            }
            case "ZZZ": {//用ProjectMsg
                progressMsg.setVisibility(VISIBLE);
                break;
            }
            case "DSH": {//等待审核，修改样式
                progressMsg.setVisibility(VISIBLE);
                // Waiting for review is drawn as orange text on a rounded yellow background,
                // padded 20dp left and right and 3dp top and bottom.
                progressMsg.setTextColor(getUI().getResources().getColor(R.color.orange));
                progressMsg.setBackgroundResource(R.drawable.bg_yellow_dp30);
                progressMsg.setPadding(DisplayUtil.dp2px(getUI(), 20), DisplayUtil.dp2px(getUI(), 3),
                        DisplayUtil.dp2px(getUI(), 20), DisplayUtil.dp2px(getUI(), 3));
                break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接口请求
    ///////////////////////////////////////////////////////////////////////////

    /******************************************************
     * @purpose 提交确认状态
     ******************************************************/
    public void operateCase(String projectId, Demand demand, boolean confirm)
    {
        // Joins the integrator ids of entries still at "0" into one comma-separated value; for
        // pending ids 12 and 15 this gives "12,15". The emptiness check keeps a comma from being
        // placed before the first id.
        StringBuilder allId = new StringBuilder();
        for (CusConfirmStatus status : demand.getConfirmStatusList()) {
            if (status.getCusConfirmStatus().equals("0")) {//构建该逗号分隔的ID
                if (!allId.toString().isEmpty()) allId.append(",");
                allId.append(status.getIntegratorId());
            }
        }
        getUI().showLoading();
        RequestParams params = new RequestParams("v2/purchase-buyers/customer-confirm");
        params.getJsonParams().put("projectId", projectId);
        params.getJsonParams().put("inteId", allId.toString());
        params.getJsonParams().put("confirmStatus", confirm ? "1" : "2");//确认操作，通过1，拒绝2
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                // On success this view does not update itself; it posts the detail refresh event
                // on EventBus instead.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int warnCode, String warnMsg) {
                getUI().hideLoading();
                ToastUtil.showToast(getContext(), warnMsg);
            }
        });
    }

    public void getProgress(String projectId, Demand demand) {
        // Stored for the contract upload request, which reads the project id and integrator id
        // from it.
        this.demand = demand;
        RequestParams params = new RequestParams("v1/purchase-buyers/status-line");
        params.getJsonParams().put("projectId", projectId);
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                // The view is shown only after a successful load and is hidden again on failure.
                setVisibility(VISIBLE);
                StatusBarResponse response = (StatusBarResponse) res;
                list = response.getData();
                boolean isGrid = list.size() <= 3;
                // The grid's span count equals the step count (at least one), so up to three steps
                // share the width. Longer lists scroll horizontally.
                progressListV.setLayoutManager(isGrid ? new GridLayoutManager(getContext(), Math.max(1, list.size())) : new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // Both adapter types get the current shelve flag, so a setShelveState call made
                // before the data arrived still takes effect.
                BaseQuickAdapter adapter = isGrid ? new PurchaseProgressGridAdapter(list).setShelveState(isShelve) : new PurchaseProgressListAdapter(list).setShelveState(isShelve);
                progressListV.setAdapter(adapter);
                //查看当前操作的节点位置 (线性列表的时候，需要滚动到此节点)
                if (!isGrid) {
                    // getCurStep returns a zero-based index. The list scrolls only when that index
                    // is above 3, and it scrolls to index minus one; for index 6 it scrolls to
                    // position 5.
                    int step = getCurStep(list);
                    if (step > 3) progressListV.scrollToPosition(step - 1);
                    Timber.i("step->" + step);
                }
                //处理UI问题
                setProgressUI(list, projectId, demand);
            }

            @Override
            protected void onNo(int warnCode, String warnMsg) {
                setVisibility(GONE);
            }

            @Override
            protected Class classOf() {
                return StatusBarResponse.class;
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 辅助方法
    ///////////////////////////////////////////////////////////////////////////
    int getCurStep(List<PurchaseStatus> list) {
        // Returns the zero-based index of the first step whose isDone is not "1"; for 1, 1, 1, 0,
        // 0 that is 3. When every step is done it returns the last index, and it returns 0 for a
        // null or empty list.
        if (list == null || list.size() == 0) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (!("1".equals(list.get(i).getIsDone()))) return i;
        }
        return list.size() - 1;
    }


    /**
     * Casts the view's context to BaseActivity. Loading dialogs, JSON posts and activity launches
     * in this class all go through this cast.
     */
    BaseActivity getUI() {
        return (BaseActivity) (getContext());
    }

    /****************************************************************************************************************/
    // 文件上传相关代码
    /****************************************************************************************************************/
    String uploadFileType = "";
    /**
     * mFirstUpload controls whether isAgain is sent. uploadFileType decides what
     * dealWithUploadFile does with a finished upload, and only "contract" leads to a request.
     */
    boolean mFirstUpload = true;

    void uploadContractFile(boolean mFirstUpload) {
        // Both fields are set before the chooser opens, because the result comes back later
        // through callbacks that read them.
        this.mFirstUpload = mFirstUpload;
        uploadFileType = "contract";
        this.showFileChooseDialog();
    }

    /**
     * Dexter asks for both storage permissions. download is called from onPermissionsChecked
     * without reading the report, and the rationale callback just continues the request.
     */
    void downloadWithPermission(String path) {
        Dexter.withContext(getContext())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        download(path);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 文件下载
    ///////////////////////////////////////////////////////////////////////////
    void download(String path) {
        // When no file name can be taken from the path, a toast is shown and the method stops
        // before any loading dialog opens.
        String fileName = FileUtil.getFileName(path);
        if (fileName.isEmpty()) {
            ToastUtil.showToast(getUI(), "下载链接无效");
            return;
        }
        getUI().showLoading("下载中…");
        Timber.e("fileName->" + fileName);

        OkGo.<File>get(path)
                .execute(new FileCallback(FileUtil.getPath(getContext()), fileName) {  //文件下载时，需要指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        getUI().hideLoading();
                        // The toast shows the absolute path where the file was saved.
                        ToastUtil.showToast(getContext(), "已存入" + response.body().getAbsolutePath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        getUI().hideLoading();
                        ToastUtil.showToast(getContext(), "下载失败");
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 文件上传功能
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 选择上传文件的来源
     */
    void showFileChooseDialog() {
        new XPopup.Builder(getContext()).asCustom(new OptionListBottomPopup(getContext()).setList(getOptions()).setOnDialogItemClickListener((pop, item, pos) -> {
            // pos follows the order in getOptions: 0 is the camera, 1 the album and 2 the file
            // picker. Change both together when adding a source.
            switch (pos) {
                case 0:
                    //照相
                    this.openCamera();
                    break;
                case 1:
                    //打开相册
                    this.openPhoto();
                    break;
                case 2:
                    //打开文件
                    this.openDoc();
                    break;
            }
        })).show();
    }

    /**
     * 获取选项列表
     */
    List<Option> getOptions() {
        List<Option> list = new ArrayList<>();
        // Only the first entry carries a remark, shown under its title.
        Option item = new Option("拍摄");
        item.setRemark("照片或视频");
        list.add(item);
        list.add(new Option("从相册中选择"));
        list.add(new Option("文件"));
        return list;
    }

    /** 调用摄像头 */
    void openCamera() {
        // The result is read as a video file. A null result, null data or null file ends the flow
        // without uploading.
        CameraActivity.open(getUI(), 2, new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                if (result == null || result.getData() == null) return;
                File file = CameraActivity.getVideoFile(result);
                if (file == null) return;
                List<Supplement> list = new ArrayList<>();
                Supplement supp = new Supplement();
                supp.setPath(file.getAbsolutePath());
                supp.setTitle(file.getName());
                list.add(supp);
                uploadFile(list);
            }

            @Override
            public void onFailed(Result result) {
            }
        });
    }

    /** 启动相册 */
    private void openPhoto() {
        // The album picker allows one item, including videos up to 300 seconds. The file provider
        // authority must match the one the app declares for FileProvider.
        EasyPhotos.createAlbum(getUI(), true, false, GlideEngine.getInstance()).setCount(1).setVideo(true).setVideoMaxSecond(300).setFileProviderAuthority("com.galrimex.zdh.fileProvider").setCleanMenu(false).setPuzzleMenu(false).setCameraLocation(1).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                List<Supplement> list = new ArrayList<>();
                for (Photo photo : photos) {
                    Supplement supp = new Supplement();
                    supp.setPath(photo.path);
                    supp.setTitle(photo.name);
                    list.add(supp);
                }
                uploadFile(list);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** 打开DOC文件 */
    private void openDoc() {
        // 10401 is the request code that onActivityResult checks, so the two values must stay
        // equal.
        FilePickerManager.INSTANCE.from(getUI()).maxSelectable(1).forResult(10401);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10401 && resultCode == Activity.RESULT_OK) {
            // Each picked path becomes a Supplement whose title is the file's name.
            List<String> list = FilePickerManager.INSTANCE.obtainData();
            if (list.size() == 0) return;
            List<Supplement> fileList = new ArrayList<>();
            for (String path : list) {
                Supplement supp = new Supplement();
                supp.setPath(path);
                supp.setTitle(new File(path).getName());
                fileList.add(supp);
            }
            uploadFile(fileList);
        }
    }

    /**
     * 上传文件：上传附件信息
     */
    void uploadFile(List<Supplement> list) {
        Timber.i("uploadFile 1: %s", list);
        // Only the first file is uploaded, even if more than one was picked; an empty list uploads
        // nothing.
        if (list.size() > 0) uploadFileRequest(list.get(0));
    }

    /**
     * 上传文件
     */
    void uploadFileRequest(Supplement supp) {
        Timber.i("uploadFile 2: %s", supp);
        // The dialog cannot be closed by touching outside it or pressing back, so it stays up
        // until the upload succeeds or fails. It is built here and shown in onStart.
        LoadingDialog dialog = (LoadingDialog) new XPopup.Builder(getUI()).hasShadowBg(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new LoadingDialog(getUI()));
        FileUploader.get().upload(getUI(), supp.getPath(), new FileUploader.UploadCallback<UploadFileModel>() {
            @Override
            public void onStart() {
                dialog.show("上传中 0%");
            }

            @Override
            public void onProgress(int progress) {
                // Progress is written directly into the dialog's tipsTv text; a progress of 42
                // shows "上传中 42%".
                TextView tv = dialog.findViewById(R.id.tipsTv);
                tv.setText("上传中 " + progress + "%");
            }

            @Override
            public void onSuccess(UploadFileModel data) {
                dialog.dismiss();
                // The dialog is closed before the request that attaches the file, which shows its
                // own loading indicator.
                dealWithUploadFile(data);
            }

            @Override
            public void onError() {
                dialog.dismiss();
                ToastUtil.showToast(getUI(), "上传失败");
            }
        });

    }

    /**
     * 处理上传的文件：直接调动接口
     */
    void dealWithUploadFile(UploadFileModel file) {
        Timber.i("uploadFile 3: %s", file);
        List<UploadFileModel> list = new ArrayList<>();
        list.add(file);
        // Any other upload type is dropped after the upload finishes, without a server request.
        if (uploadFileType.equals("contract")) uploadContractFile(list);
    }


    Demand demand;

    /**
     * 上传合同
     */
    void uploadContractFile(List<UploadFileModel> list) {
        Timber.i("uploadFile 4 uploadCaseFile: %s", list);
        RequestParams params = new RequestParams("v2/purchase-buyers/upload-constract");
        // Reads demand, so getProgress must have run before an upload can finish.
        params.getJsonParams().put("projectId", demand.getProjectId());
        params.getJsonParams().put("inteId", demand.getIntegratorId());
        params.getJsonParams().put("customerContract", list);
        // isAgain "1" is added only for a re-upload, that is, when the demand already had a
        // contract at the time the QTZ button was set up.
        if (!mFirstUpload) params.getJsonParams().put("isAgain", "1");
        getUI().showLoading();
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse res) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "上传完成");
                // Posts the same detail refresh event as operateCase after a successful contract
                // upload.
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PURCHASE_DETAIL_REFRESH));
            }

            @Override
            protected void onNo(int warnCode, String warnMsg) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), warnMsg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // override method
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected int getCompLayoutId() {
        // Layout that must contain progressListV, progressMsg and both buttons looked up in
        // onCreate.
        return R.layout.view_purchase_progress;
    }


}
