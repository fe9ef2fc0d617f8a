/*
 * Shows a centered popup announcing a new app version. When the user confirms, it asks for storage
 * permissions, downloads the package file with progress feedback and hands the file to the
 * installer. The version must be set through setAppVersion before the popup is created, because
 * onCreate reads it to fill the title, the HTML content and the button label. A confirm click runs
 * needPermission, which calls download only once every requested permission is granted. download
 * swaps the button for the progress row through showProgressBar, and the host hears about close or
 * install through OnAppUpdateListener.
 */
package com.galrimex.zdh.dialogs;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.AppVersion;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class AppUpdateDialog extends CenterPopupView {

    /**
     * Optional receiver for the close and install outcomes; each call site checks it for null
     * first.
     */
    OnAppUpdateListener onAppUpdateListener;
    @BindView(R.id.updateTitleTv)
    TextView updateTitleTv;
    @BindView(R.id.updateContentTv)
    TextView updateContentTv;
    @BindView(R.id.updateOkBtnTv)
    TextView updateOkBtnTv;
    @BindView(R.id.updateProgressBarLl)
    View updateProgressBarLl;
    @BindView(R.id.updateProgressPb)
    ProgressBar updateProgressPb;
    @BindView(R.id.updateProgressTv)
    TextView updateProgressTv;
    @BindView(R.id.updateCloseIv)
    ImageView updateCloseIv;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before any use of the annotated views; they are looked up in the
        // popup's root, which holds the layout from getImplLayoutId.
        ButterKnife.bind(this, getRootView());
        // Without a version the views keep their layout text, and a later confirm click returns
        // early.
        if (version != null) {
            updateTitleTv.setText(version.getVersion() + "新功能上线了");
            HtmlParser.setHtml(updateContentTv, version.getContent(), CommonUtil.getTsdTagHandler(getContext()));
            // Only the exact string "1" marks a hard update; null or any other value gives the
            // ordinary label. It changes just the label: the close icon stays wired either way.
            boolean update = "1".equals(version.getHard());
            updateOkBtnTv.setText(update ? "强制更新" : "立即体验");
        }
    }

    /**
     * Callbacks to the host: onCancel comes after the close icon dismisses the popup, onInstall
     * after the installer is launched.
     */
    public interface OnAppUpdateListener {
        void onCancel();

        void onInstall();
    }

    @OnClick({R.id.updateCloseIv, R.id.updateOkBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateCloseIv:
                // Dismisses before notifying, so the listener runs while the popup is already
                // closing.
                dismiss();
                if (onAppUpdateListener != null) {
                    onAppUpdateListener.onCancel();
                }
                break;

            case R.id.updateOkBtnTv:
                if (version == null) {
                    return;
                }
                // The download waits for the permission check, which reports back asynchronously
                // through its listener.
                needPermission();
                break;
        }
    }

    /**
     * Set by setAppVersion; read in onCreate and again at each confirm click.
     */
    AppVersion version;

    public AppUpdateDialog(Context context) {
        super(context);
    }


    /**
     * Returns this so the setters can be chained before the popup is shown.
     */
    public AppUpdateDialog setAppVersion(AppVersion version) {
        this.version = version;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_app_update;
    }

    public AppUpdateDialog setOnAppUpdateListener(OnAppUpdateListener onAppUpdateListener) {
        this.onAppUpdateListener = onAppUpdateListener;
        return this;
    }

    /**
     * Casts the context to BaseActivity, so the popup must be built with such an activity, or
     * needPermission and download throw ClassCastException.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    void needPermission() {
        Dexter.withContext(getUI())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Both read and write external storage must be granted; if either is
                        // denied, the user is sent to system settings and nothing is downloaded.
                        if (report.areAllPermissionsGranted()) {
                            download();
                        } else {
                            String appName = getUI().getString(R.string.app_name);
                            getUI().showDeniedDialog("请在系统设置中打开【" + appName + "】的【SD卡写入】权限");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The token is passed on so the activity's rationale dialog can continue
                        // or cancel the pending request.
                        getUI().showRationaleShouldBeShownDialog(token, "请打开SD卡写入权限，不开启将无法正常更新版本");
                    }
                }).check();
    }


    void download() {
        // Hides the confirm button before the request starts, so a second download can't be
        // started from it while this one runs.
        showProgressBar(true);
        OkGo.<File>get(version.getUri())
                .tag(getUI())
                .execute(new FileCallback(FileUtil.getPath(getContext()),
                        FileUtil.getFileName(version.getUri())) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1; for example 0.457 times 100 is 45.7, which
                        // the int cast truncates to 45.
                        int progressInt = (int) (progress.fraction * 100);
                        Timber.e("downloadProgress->" + progressInt);
                        updateProgressPb.setProgress(progressInt);
                        updateProgressTv.setText(progressInt + "%");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // Brings the confirm button back so the user can try again.
                        showProgressBar(false);
                        Timber.e("download->" + response.getException());
                        ToastUtil.showToast(getContext(), "下载失败，请重试");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // response.body() is the saved file, which is passed to the installer.
                        CommonUtil.install(getContext(), response.body());
                        if (onAppUpdateListener != null) {
                            onAppUpdateListener.onInstall();
                        }
                        dismiss();
                        // Resets the progress to 0% and restores the button, in case the popup is
                        // shown again.
                        showProgressBar(false);
                    }
                });
    }

    /**
     * show=true displays the progress row and hides the confirm button, false does the reverse;
     * both ways reset the bar and the text to zero.
     */
    void showProgressBar(boolean show) {
        updateProgressBarLl.setVisibility(show ? View.VISIBLE : View.GONE);
        updateProgressPb.setProgress(0);
        updateProgressTv.setText("0%");
        updateOkBtnTv.setVisibility(!show ? View.VISIBLE : View.GONE);
    }
}
