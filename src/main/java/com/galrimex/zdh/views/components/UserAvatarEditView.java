/*
 * Shows a component's title and avatar image and lets the user replace the avatar. Tapping the
 * root opens a two-option bottom popup. Either the camera or the single-photo album picker yields
 * one photo URI, which is passed to the cropper activity. The cropped image is shown at once and
 * then uploaded, and on upload success the returned URI is written back into comp's value. The
 * view expects its context to be a BaseActivity, because the pickers, cropper, loading indicator
 * and toast are all driven from it.
 */
package com.galrimex.zdh.views.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.ImageCropperActivity;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.Option;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.dialogs.OptionListBottomPopup;
import com.galrimex.zdh.tools.GlideEngine;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.osslib.Uploader;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UserAvatarEditView extends BaseCompView {
    @BindView(R.id.avatarTitleTv)
    TextView avatarTitleTv;
    @BindView(R.id.avatarContentIv)
    ImageView avatarContentIv;

    public UserAvatarEditView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public UserAvatarEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserAvatarEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before any use of avatarTitleTv or avatarContentIv, since both stay
        // null until it runs.
        ButterKnife.bind(this, getRootView());
        // comp is null when the view comes from the XML constructors, so the title and image keep
        // whatever the layout defines.
        if (comp != null) {
            avatarTitleTv.setText(comp.getTitle());
            // The default avatar is shown while comp's value loads and also replaces it if loading
            // fails.
            Glide.with(this).load(comp.getValue()).placeholder(R.mipmap.tsd_mine_default_avatar).error(R.mipmap.tsd_mine_default_avatar).into(avatarContentIv);
        }
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_user_avatar_edit;
    }

    @OnClick({R.id.avatarCompRoot})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatarCompRoot:
                showSelectPhoto();
                break;
        }
    }

    void showSelectPhoto() {
        new XPopup.Builder(getContext())
                .asCustom(new OptionListBottomPopup(getContext())
                        .setList(getOptions())
                        .setOnDialogItemClickListener((popup, list, position) -> {
                            // position indexes the list from getOptions, so 0 is its first entry
                            // (camera) and 1 its second (album). Reordering getOptions means
                            // changing these cases too.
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

    /**
     * The order of these labels must stay in step with the position switch in showSelectPhoto.
     */
    List<Option> getOptions() {
        List<Option> list = new ArrayList<>();
        list.add(new Option("拍摄"));
        list.add(new Option("从相册中选择"));
        return list;
    }

    void showCamera() {
        // The cast throws ClassCastException if the view's context is not an Activity.
        EasyPhotos.createCamera(((Activity) getContext()), false)//参数说明：上下文，是否使用原生相机
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")//参数说明：兼容7.0，使用原生相机后必须设置
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A null or empty result ends the flow silently, and only the first photo
                        // is cropped.
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        toCrop(photos.get(0).uri);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    void showPhotos() {
        // setCount(1) limits the pick to one photo, so photos.get(0) in the callback is the whole
        // selection.
        EasyPhotos.createAlbum(((Activity) getContext()), true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                .setCount(1)//参数说明：选择照片时的最大数量
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")//参数说明：兼容7.0，使用原生相机后必须设置
                .setCleanMenu(false)//参数说明：不显示清空按钮
                .setPuzzleMenu(false)//参数说明：不显示拼图按钮
                .setCameraLocation(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        toCrop(photos.get(0).uri);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    void toCrop(Uri uri) {
        // The cropper is launched through getUI, so the context must be a BaseActivity as well as
        // an Activity.
        ImageCropperActivity.crop(getUI(), uri.toString(), new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                // A missing result or intent leaves both the shown avatar and comp unchanged.
                if (result == null || result.getData() == null) {
                    return;
                }
                Intent data = result.getData();
                // The cropper hands back its output under the "url" extra, and this one string is
                // both displayed and uploaded.
                String newUri = data.getStringExtra("url");
                Timber.e("crop:uri=" + newUri);
                // The cropped image is displayed before the upload finishes. If the upload then
                // fails, the view shows the new avatar while comp keeps its old value.
                Glide.with(UserAvatarEditView.this).load(newUri).placeholder(R.mipmap.tsd_mine_default_avatar).error(R.mipmap.tsd_mine_default_avatar).into(avatarContentIv);
                toUpload(newUri);
            }

            @Override
            public void onFailed(Result result) {

            }
        });
    }

    /**
     * Casts on every call and throws if the context is not a BaseActivity.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    void toUpload(String croped) {
        // showLoading is balanced by hideLoading in both onSuccess and onError. onStart and
        // onProgress do nothing.
        getUI().showLoading();
        Uploader.get().upload(getUI(), croped, new Uploader.UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String uri) {
                getUI().hideLoading();
                // comp now holds the URI returned by the uploader rather than the local crop path,
                // and later reads of comp see this value.
                comp.setValue(uri);
            }

            @Override
            public void onError() {
                getUI().hideLoading();
                // On failure comp keeps its previous value and only a toast is shown.
                ToastUtil.showToast(getUI(), "上传失败");
            }

            @Override
            public void onProgress(int process) {

            }
        });
    }
}
