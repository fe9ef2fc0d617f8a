/*
 * Binds attachment cells and starts their uploads as they are bound. convert reads each
 * Supplement's type and upload state to decide which overlays show and which image loads. An
 * editable cell still in START is passed to upload. Upload callbacks change the Supplement itself:
 * onStart and onProgress update only the bound row, while success and failure go through changed,
 * which redraws the whole list and notifies uploadStateListener. The listener is also run on
 * start, so an owner can track whether any upload is still running.
 */
package com.galrimex.zdh.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.UploadFileModel;
import com.galrimex.zdh.tools.osslib.FileUploader;
import com.galrimex.zdh.views.PhotoPickerView;

import java.util.List;

/**
 * 附件网格：图片、视频或文件，末尾可有“添加”格（isOption）。可编辑时每项带删除按钮，
 * 绑定时仍为 START 的项开始上传到后台，每次上传状态变化都通知 uploadStateListener。
 */
public class SupplementListAdapter extends BaseQuickAdapter<Supplement, BaseViewHolder> implements DraggableModule {
    private final boolean editable;
    private Runnable uploadStateListener;

    public SupplementListAdapter(List<Supplement> data) {
        this(data, true);
    }

    public SupplementListAdapter(List<Supplement> data, boolean editable) {
        super(R.layout.list_item_supplement, data);
        this.editable = editable;
        // Clicks on closeIv go to the child-click listener, which handles removal.
        addChildClickViewIds(R.id.closeIv);
    }

    public void setUploadStateListener(Runnable listener) {
        this.uploadStateListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Supplement item) {
        boolean file = item.isDoc() || item.isPdf();
        // A null state counts as loaded, so items without upload tracking show their play icon at
        // once.
        boolean loaded = item.getState() == null || item.getState() == PhotoPickerView.UPLOAD_STATE.SUCCESS;
        holder.setGone(R.id.closeIv, !editable || item.isOption())
                .setVisible(R.id.playIv, item.isVideo() && loaded)
                .setVisible(R.id.timeTv, item.isVideo() && loaded && !TextUtils.isEmpty(item.getTime()))
                .setText(R.id.timeTv, item.getTime() == null ? "" : item.getTime())
                .setGone(R.id.titleTv, !file)
                .setText(R.id.titleTv, item.getTitle() == null ? "" : item.getTitle())
                .setVisible(R.id.uploadingLl, item.getState() == PhotoPickerView.UPLOAD_STATE.LOADING)
                .setVisible(R.id.uploadFailLl, item.getState() == PhotoPickerView.UPLOAD_STATE.FAIL)
                .setText(R.id.uploadProgressTv, item.getProgress() + "%");
        ImageView photoIv = holder.getView(R.id.photoIv);
        if (item.isOption()) {
            photoIv.setImageResource(R.mipmap.tsd_ic_photos_add);
        } else if (file) {
            photoIv.setImageResource(R.drawable.tsd_img_placeholder);
        } else {
            // Images load from the local path first and fall back to the uri when there is no
            // path, as after an upload.
            Glide.with(getContext())
                    .load(TextUtils.isEmpty(item.getPath()) ? item.getUri() : item.getPath())
                    .placeholder(R.drawable.tsd_img_placeholder)
                    .error(R.drawable.tsd_img_placeholder)
                    .into(photoIv);
        }
        // Only START triggers an upload. onStart moves the item to LOADING during this bind, so
        // later rebinds do not start it again, and a FAIL item is never retried here.
        if (editable && !item.isOption() && item.getState() == PhotoPickerView.UPLOAD_STATE.START) {
            upload(item, holder);
        }
    }

    /**
     * onStart 在绑定中同步回调，只改这一行的视图；成功和失败时刷新整个列表。
     */
    void upload(Supplement item, BaseViewHolder holder) {
        // The context is cast to BaseActivity, so this adapter must sit in a list whose context is
        // a BaseActivity.
        FileUploader.get().uploadCommon((BaseActivity) getContext(), item.getPath(), new FileUploader.UploadCallback<UploadFileModel>() {
            @Override
            public void onStart() {
                item.setState(PhotoPickerView.UPLOAD_STATE.LOADING);
                holder.setVisible(R.id.uploadingLl, true).setVisible(R.id.uploadFailLl, false);
                if (uploadStateListener != null) uploadStateListener.run();
            }

            @Override
            public void onProgress(int percent) {
                // Progress only moves forward while loading: after 40, a late 30 is ignored and
                // the label stays at 40%.
                if (item.getState() == PhotoPickerView.UPLOAD_STATE.LOADING && percent > item.getProgress()) {
                    item.setProgress(percent);
                    holder.setText(R.id.uploadProgressTv, percent + "%");
                }
            }

            @Override
            public void onSuccess(UploadFileModel model) {
                // Both uri and url take the uploaded address, so the image reloads from the server
                // and the url is ready to submit.
                item.setUri(model.getUrl());
                item.setUrl(model.getUrl());
                // A title the user already has is kept; the server title only fills an empty one.
                if (TextUtils.isEmpty(item.getTitle())) item.setTitle(model.getTitle());
                item.setState(PhotoPickerView.UPLOAD_STATE.SUCCESS);
                changed();
            }

            @Override
            public void onError() {
                item.setState(PhotoPickerView.UPLOAD_STATE.FAIL);
                changed();
            }
        });
    }

    void changed() {
        // The whole list is redrawn because the holder captured at bind time may by now show
        // another item.
        notifyDataSetChanged();
        if (uploadStateListener != null) uploadStateListener.run();
    }
}
