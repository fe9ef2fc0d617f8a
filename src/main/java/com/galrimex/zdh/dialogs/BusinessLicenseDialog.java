/*
 * Bottom popup for picking one photo of a business license from the album, previewing it and
 * returning its path. path holds the current selection: setPath seeds it before the popup is
 * built, openPhoto replaces it, and the confirm button passes it to BusinessLicenseItemCallback.
 * The sample view opens an image viewer with a fixed sample image, followed by the current photo
 * if there is one.
 */
package com.galrimex.zdh.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.GlideEngine;

import java.util.ArrayList;

public class BusinessLicenseDialog extends BottomPopupView {
    /**
     * Path of the chosen image; it may stay null, in which case onSelect receives null.
     */
    String path;
    BusinessLicenseItemCallback callback;


    public BusinessLicenseDialog(Context context) {
        super(context);
    }

    @BindView(R.id.addPhotoIv)
    ImageView addPhotoIv;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds addPhotoIv and the click handlers before the preview load below uses the view.
        ButterKnife.bind(this, getRootView());
        // Only a non-empty path is previewed; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(getContext()).load(path).into(addPhotoIv);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_business_license;
    }

    public interface BusinessLicenseItemCallback {
        void onSelect(String imgUrl);
    }

    public BusinessLicenseDialog setPath(String path) {
        this.path = path;
        return this;
    }

    public BusinessLicenseDialog setBusinessLicenseItemCallback(BusinessLicenseItemCallback callback) {
        this.callback = callback;
        return this;
    }

    @OnClick({R.id.addPhotoIv, R.id.blOkBtn,R.id.closeDialogIv,R.id.sampleIv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addPhotoIv:
                openPhoto();
                break;
            case R.id.blOkBtn:
                // The path is handed over even if nothing was chosen, so the callback must handle
                // null or empty.
                dismiss();
                if (callback != null) {
                    callback.onSelect(path);
                }
                break;
            case R.id.sampleIv:
                // The viewer opens at index 0, the sample; the chosen photo, when present, follows
                // at index 1.
                ArrayList<String> arr=new ArrayList<>();
                arr.add("android.resource://com.galrimex.zdh/mipmap/2131689510");
                if (!TextUtils.isEmpty(path)) {
                    arr.add(path);
                }
                DialogUtil.showViewer(getContext(), 0,arr);
                break;
            case R.id.closeDialogIv:
                dismiss();
                break;
        }
    }

    public void openPhoto() {
        // Needs an Activity context, since the cast fails otherwise.
        EasyPhotos.createAlbum((Activity) getContext(), true, false, GlideEngine.getInstance())
                .setCount(1)//参数说明：最大可选择数
                .setVideo(false)
                .setFileProviderAuthority("com.galrimex.zdh.fileProvider")
                .setCleanMenu(false)
                .setCameraLocation(0)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // An empty result keeps the previous path and preview.
                        if (photos.size() <= 0) {
                            return;
                        }
                        Photo photo = photos.get(0);
                        // Only the first photo is used, and setCount(1) allows no more than one.
                        path = photo.path;
                        Glide.with(getContext()).load(path).into(addPhotoIv);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
