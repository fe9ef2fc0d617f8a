/*
 * Shows an image from a URI string in a crop view and returns the cropped result as a file path.
 * Callers start it through crop, which launches it for a result with an inline listener. The OK
 * button asks the crop view for the cropped bitmap asynchronously, and the completion listener
 * hands it to toCrop. toCrop saves the bitmap under FileUtil's path, then finishes with RESULT_OK
 * and the path under "url". If saving fails, a toast is shown and the screen stays open, so OK can
 * be pressed again.
 */
package com.galrimex.zdh.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.inlineactivityresult.InlineActivityResult;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.ToastUtil;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * 简单的自由截图Activity
 *
 * @see CropImageView
 */
public class ImageCropperActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;

    /**
     * URI string taken from the "uri" extra and parsed once in onCreate.
     */
    String uri;

    /**
     * context must be a FragmentActivity or the cast throws ClassCastException; on success the
     * listener's result carries the saved file path under "url".
     */
    public static void crop(Context context, String uriString, ActivityResultListener listener) {
        Intent intent = new Intent(context, ImageCropperActivity.class);
        intent.putExtra("uri", uriString);
        new InlineActivityResult((FragmentActivity) context).startForResult(intent, listener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uri = getIntent().getStringExtra("uri");
        titleBar
                .setOnTitleBarListener(this)
                .setTitle("预览")
                .setLineColor(getResources().getColor(R.color.black))
                .setTitleColor(getResources().getColor(R.color.white))
                .setLeftIcon(R.mipmap.tsd_title_back_white)
                .setBackgroundColor(getResources().getColor(R.color.black));
        // The image loads asynchronously; cropping starts only later, from the OK button.
        cropImageView.setImageUriAsync(Uri.parse(uri));


        // Runs when getCroppedImageAsync completes, and passes the cropped bitmap straight to
        // toCrop.
        cropImageView.setOnCropImageCompleteListener((view, result) -> {
            toCrop(result.getBitmap());
        });
    }

    void toCrop(Bitmap bitmap) {
        showLoading();
        // The file is written to FileUtil's directory with the "tsd_temp_crop_" name prefix.
        EasyPhotos.saveBitmapToDir(
                this,
                FileUtil.getPath(getActivity()),
                "tsd_temp_crop_",
                bitmap, true, new SaveBitmapCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        hideLoading();
                        Timber.e("crop:onSuccess" + file.getAbsolutePath());
                        Intent intent = new Intent();
                        intent.putExtra("url", file.getAbsolutePath());
                        // A plain absolute path is returned, not a URI, under the key "url".
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onIOFailed(IOException e) {
                        Timber.e("crop:onIOFailed" + e.getMessage());
                        // hideLoading is called on the success path and on both failure paths, so
                        // the loading indicator is always cleared.
                        hideLoading();
                        ToastUtil.showToast(getActivity(), "临时文件存储IO异常");
                    }

                    @Override
                    public void onCreateDirFailed() {
                        Timber.e("crop:onCreateDirFailed");
                        hideLoading();
                        ToastUtil.showToast(getActivity(), "临时文件夹创建失败");
                    }
                }
        );
    }

    @Override
    protected int statusBarColor() {
        // A black status bar matches the black title bar set in onCreate.
        return R.color.black;
    }

    @Override
    protected boolean isDarkFont() {
        // Returning false keeps status bar text from being dark, so it stays readable on black.
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_cropper;
    }

    @OnClick({R.id.okBtnTv, R.id.cancelBtnTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okBtnTv:
                cropImageView.getCroppedImageAsync();
                break;
            case R.id.cancelBtnTv:
                // No result is set here, so the caller receives the default RESULT_CANCELED with
                // no data.
                finish();
                break;
            default:
                break;
        }
    }
}
