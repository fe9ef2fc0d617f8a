/*
 * Binds TPhoto items into image cells of a draggable grid. A cell shows either an "add" tile or a
 * thumbnail, plus a video duration, an upload-progress overlay and a failure overlay. Binding also
 * starts uploads: a non-add item in START state is handed to the video or image uploader. The
 * uploader's callbacks move the item to LOADING, then SUCCESS or FAIL, and store the uploaded path
 * on the item. Success and failure call notifyDataSetChanged, so the next bind redraws every cell
 * from the item state.
 */
package com.galrimex.zdh.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.utils.media.DurationUtils;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.TPhoto;
import com.galrimex.zdh.tools.osslib.Uploader;
import com.galrimex.zdh.tools.osslib.UploaderVideo;
import com.galrimex.zdh.views.PhotoPickerView;

import java.util.List;

public class PhotoSelectAdapter extends BaseQuickAdapter<TPhoto, BaseViewHolder> implements DraggableModule {
    public PhotoSelectAdapter(@Nullable List<TPhoto> data) {
        super(R.layout.list_item_image, data);
        // Registering the close icon makes taps on it reach the adapter's item-child-click
        // listener, so the host can remove the photo.
        addChildClickViewIds(R.id.closeIv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TPhoto photo) {

        // The play icon and duration appear only for real videos whose upload has succeeded. The
        // add tile never has a close icon. With a progress of 45 the label reads "45%".
        holder
                .setVisible(R.id.playIv, photo.isVideo() && !photo.isAdd() && photo.getState() == PhotoPickerView.UPLOAD_STATE.SUCCESS)
                .setVisible(R.id.timeTv, photo.isVideo() && !photo.isAdd() && photo.getState() == PhotoPickerView.UPLOAD_STATE.SUCCESS)
                .setGone(R.id.closeIv, photo.isAdd())
                .setVisible(R.id.uploadingLl, photo.getState() == PhotoPickerView.UPLOAD_STATE.LOADING)
                .setVisible(R.id.uploadFailLl, photo.getState() == PhotoPickerView.UPLOAD_STATE.FAIL)
                .setText(R.id.timeTv, DurationUtils.format(photo.getDuration()))
                .setText(R.id.uploadProgressTv, "" + photo.getProgress() + "%");
        ImageView photoIv = holder.getView(R.id.photoIv);
        // The add tile loads a drawable resource. Other items prefer the local path and fall back
        // to the OSS path when the local path is empty, as for an item that only has an uploaded
        // copy.
        Glide.with(getContext())
                .load(photo.isAdd() ? getAddRes(photo.isVideo())
                        : TextUtils.isEmpty(photo.getPath()) ? photo.getOssPath() : photo.getPath())
                .placeholder(R.drawable.tsd_img_placeholder)
                .error(R.drawable.tsd_img_placeholder)
                .into(photoIv);
        // Only START triggers an upload. The callbacks then change the state, so later rebinds of
        // the same item do not start it again.
        if (photo.getState() == PhotoPickerView.UPLOAD_STATE.START) {
            if (!photo.isAdd()) {
                // The context is cast to BaseActivity, so the adapter must be shown inside one;
                // any other context throws ClassCastException.
                if (photo.isVideo()) uploadVideo((BaseActivity) getContext(), photo, holder);
                else uploadImage((BaseActivity) getContext(), photo, holder);
            }
        }
    }


    void uploadVideo(BaseActivity baseActivity, TPhoto image, BaseViewHolder holder) {
        UploaderVideo.get().upload(baseActivity, image.getPath(), new UploaderVideo.UploadCallback() {
            @Override
            public void onStart() {
                // Only the two overlays on this holder are updated here, without a full refresh.
                image.setState(PhotoPickerView.UPLOAD_STATE.LOADING);
                holder
                        .setVisible(R.id.uploadingLl, image.getState() == PhotoPickerView.UPLOAD_STATE.LOADING)
                        .setVisible(R.id.uploadFailLl, image.getState() == PhotoPickerView.UPLOAD_STATE.FAIL);
            }

            @Override
            public void onProgress(int progress) {
                // Zero and non-increasing values are ignored, so the shown percent never goes
                // down. The update runs 100 ms later and is dropped if the item has left LOADING,
                // so a late tick cannot overwrite a finished cell.
                if (progress != 0 && progress > image.getProgress()) {
                    holder.getView(R.id.uploadProgressTv).postDelayed(() -> {
                        if (image.getState() == PhotoPickerView.UPLOAD_STATE.LOADING) {
                            image.setProgress(progress);
                            holder.setText(R.id.uploadProgressTv, progress + "%");
                        }
                    }, 100);
                }
            }

            @Override
            public void onSuccess(String path) {
                image.setState(PhotoPickerView.UPLOAD_STATE.SUCCESS);
                image.setOssPath(path);
                // A full refresh rebinds with the SUCCESS state, which shows the play icon and
                // duration for videos.
                notifyDataSetChanged();
            }

            @Override
            public void onError() {
                image.setState(PhotoPickerView.UPLOAD_STATE.FAIL);
                notifyDataSetChanged();
            }
        });
    }

    void uploadImage(BaseActivity baseActivity, TPhoto image, BaseViewHolder holder) {
        // Follows the same state flow as uploadVideo, but goes through the image Uploader.
        Uploader.get().upload(baseActivity, image.getPath(), new Uploader.UploadCallback() {
            @Override
            public void onStart() {
                image.setState(PhotoPickerView.UPLOAD_STATE.LOADING);
                holder
                        .setVisible(R.id.uploadingLl, image.getState() == PhotoPickerView.UPLOAD_STATE.LOADING)
                        .setVisible(R.id.uploadFailLl, image.getState() == PhotoPickerView.UPLOAD_STATE.FAIL);
            }

            @Override
            public void onProgress(int progress) {
                if (progress != 0 && progress > image.getProgress()) {
                    holder.getView(R.id.uploadProgressTv).postDelayed(() -> {
                        if (image.getState() == PhotoPickerView.UPLOAD_STATE.LOADING) {
                            image.setProgress(progress);
                            holder.setText(R.id.uploadProgressTv, progress + "%");
                        }
                    }, 100);
                }
            }

            @Override
            public void onSuccess(String path) {
                image.setState(PhotoPickerView.UPLOAD_STATE.SUCCESS);
                image.setOssPath(path);
                notifyDataSetChanged();
            }

            @Override
            public void onError() {
                image.setState(PhotoPickerView.UPLOAD_STATE.FAIL);
                notifyDataSetChanged();
            }
        });
    }

    int getAddRes(boolean selectIsVideo) {
        // Picks the add-tile icon from whether the picker selects videos or photos.
        return selectIsVideo ? R.mipmap.tsd_ic_video_add : R.mipmap.tsd_ic_photos_add;
    }
}
