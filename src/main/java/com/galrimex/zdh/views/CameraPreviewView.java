/*
 * Shows a captured photo or video so the user can accept it or retake it. Callers mark it as video
 * or not, pass either image bytes or a video file to load the preview with Glide, set a duration
 * for videos, and call show(). Retake hides the view. Confirm hands a video file straight to the
 * callback. A photo is first decoded from its bytes and saved under the directory from
 * FileUtil.getPath, and only then is the saved file handed over.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.lxj.xpopup.photoview.PhotoView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.components.BaseView;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class CameraPreviewView extends BaseView {

    @BindView(R.id.videoIconIv)
    ImageView videoIconIv;
    @BindView(R.id.photoV)
    PhotoView photoV;

    /**
     * Decides whether the play icon shows and which branch photo taps and confirm take.
     */
    boolean isVideo;
    /**
     * Only read on confirm when isVideo is false, and then it must be non-null because its length
     * is read.
     */
    byte[] imgData;
    File videoFile;
    long duration;

    OnPreviewCallback onPreviewCallback;

    public interface OnPreviewCallback {
        void onDone(boolean isVideo, File file, long d);
    }

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ButterKnife.bind(this, getRootView());
    }

    /**
     * Touches videoIconIv, so onCreate's binding must have run first.
     */
    public CameraPreviewView setVideo(boolean isVideo) {
        this.isVideo = isVideo;
        videoIconIv.setVisibility(isVideo? View.VISIBLE:View.GONE);
        return this;
    }

    public CameraPreviewView setPreview(byte[] imgData) {
        this.imgData = imgData;
        Glide.with(this).load(this.imgData).into(photoV);
        return this;
    }

    public CameraPreviewView setPreview(File videoFile) {
        this.videoFile = videoFile;
        Glide.with(this).load(this.videoFile.getAbsolutePath()).into(photoV);
        return this;
    }

    public CameraPreviewView setDuration(long d) {
        this.duration = d;
        return this;
    }

    public CameraPreviewView setOnPreviewCallback(OnPreviewCallback onPreviewCallback) {
        this.onPreviewCallback = onPreviewCallback;
        return this;
    }

    public CameraPreviewView show() {
        setVisibility(View.VISIBLE);
        return this;
    }

    public CameraPreviewView hide() {
        setVisibility(View.GONE);
        return this;
    }

    @OnClick({R.id.photoV, R.id.rePaiTv, R.id.okDoneTv})
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.photoV) {
            // Tapping the preview plays the recorded file only in video mode; for photos the tap
            // does nothing here.
            if(isVideo) ARouter.getInstance().build("/tsd/video/player")
                    .withString("url", videoFile.getAbsolutePath()).navigation();
        } else if (id == R.id.rePaiTv) {
            hide();
        } else if (id == R.id.okDoneTv) {
            if(isVideo) {
                // The duration passed is whatever setDuration last set, or 0 if it was never
                // called.
                if(onPreviewCallback!=null) onPreviewCallback.onDone(true, videoFile, duration);
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgData,0,imgData.length);
                saveBitmap(bitmap);
            }
        }
    }

    BaseActivity getUI() { return ((BaseActivity)getContext()); }

    void saveBitmap(Bitmap bitmap) {
        // Each of the three save outcomes hides the loading indicator shown here. Only success
        // reaches the callback, and it passes -1 as the duration because photos have none.
        getUI().showLoading();
        EasyPhotos.saveBitmapToDir(getUI(), FileUtil.getPath(getContext()), "tsd_img_", bitmap, true, new SaveBitmapCallBack() {
            @Override
            public void onSuccess(File file) {
                getUI().hideLoading();
                Timber.i("img->" + file.getAbsolutePath());
                if (onPreviewCallback != null) onPreviewCallback.onDone(false, file, -1);
            }

            @Override
            public void onIOFailed(IOException e) {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "保存失败");
                Timber.i("img->IOException:" + e.getMessage());
            }

            @Override
            public void onCreateDirFailed() {
                getUI().hideLoading();
                ToastUtil.showToast(getUI(), "保存失败");
                Timber.i("img->onCreateDirFailed");
            }
        });
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_preview_result;
    }
}
