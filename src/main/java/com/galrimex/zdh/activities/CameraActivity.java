/*
 * Full-screen capture screen that takes a photo or records a video, lets the user preview it, and
 * hands the file back to the caller as an activity result. A caller starts it through open with a
 * capture mode. onCreate turns that mode into the tab list and the initial isVideo flag, which
 * decides whether the capture view records or snaps. CameraView delivers the capture to onImage or
 * onVideo, which open the preview. The preview's onDone packs file, duration and kind into the
 * result intent, and the static readers unpack it on the caller's side.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.inlineactivityresult.InlineActivityResult;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.SimpleTabAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.views.CameraPreviewView;
import com.galrimex.zdh.views.VideoCaptureView;
import com.wonderkiln.camerakit.CameraKit;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CameraActivity extends BaseActivity implements CameraKitEventListener, VideoCaptureView.CaptureListener, CameraPreviewView.OnPreviewCallback {

    /**
     * Capture modes passed as the "videoType" extra; any other value gets no tabs from
     * initIndicator.
     */
    public static final int VIDEO = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO_AND_IMAGE = 2;

    @BindView(R.id.cameraCloseLl)
    View cameraCloseLl;
    @BindView(R.id.reBackIv)
    ImageView reBackIv;
    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.videoCaptureV)
    VideoCaptureView videoCaptureV;
    @BindView(R.id.indicatorV)
    MagicIndicator indicatorV;
    @BindView(R.id.cameraPreviewV)
    CameraPreviewView cameraPreviewV;

    /**
     * Defaults to VIDEO until onCreate reads the extra. isVideo starts true only in VIDEO mode, so
     * VIDEO_AND_IMAGE begins in photo mode, matching its first tab.
     */
    int videoType = VIDEO;
    boolean isVideo;
    List<String> mTabs = new ArrayList<>();

    CameraKitVideo cameraKitVideo;

    /**
     * The listener receives the Result that getVideoFile, getDuration and isVideo below decode.
     */
    public static void open(BaseActivity activity, int videoType, ActivityResultListener listener) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("videoType", videoType);
        new InlineActivityResult(activity).startForResult(intent, listener);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        super.initImmersionBar(immersionBar);
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoType = getIntent().getIntExtra("videoType", VIDEO);
        isVideo = videoType == VIDEO;
        cameraView.addCameraKitListener(this);
        // The capture view gets the camera to drive and reports press start and stop to
        // captureStart and captureStop. The captured image or video arrives through the CameraKit
        // listener registered above.
        videoCaptureV.setCameraView(cameraView).setVideo(isVideo).setCaptureListener(this).setVideoTimeLimit(300);

        initIndicator();
    }

    void initIndicator() {
        // Tab order fixes what positions mean. In VIDEO_AND_IMAGE the list is photo then video, so
        // position 1 means video; a single mode has one tab at position 0.
        if (videoType == IMAGE || videoType == VIDEO_AND_IMAGE) mTabs.add("照片");
        if (videoType == VIDEO || videoType == VIDEO_AND_IMAGE) mTabs.add("视频");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        SimpleTabAdapter adapter = new SimpleTabAdapter<>(mTabs, position -> {
            indicatorV.onPageSelected(position);
            indicatorV.onPageScrolled(position, 0, 0);
            // Only the combined mode can switch kind; in single modes a tab tap just moves the
            // indicator. Example: tapping position 1 in VIDEO_AND_IMAGE sets isVideo true and
            // switches the capture view to recording.
            if (videoType == VIDEO_AND_IMAGE) {
                isVideo = position == 1;
                videoCaptureV.setVideo(isVideo);
            }
        }, -1);
        adapter.setFontColor(R.color.white80, R.color.white);
        adapter.setFontSize(16, 16);
        adapter.setLineColor(R.color.line);
        commonNavigator.setAdapter(adapter);
        indicatorV.setNavigator(commonNavigator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera start and stop are paired with the activity's resume and pause.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.stop();
    }

    @Override
    public void onEvent(CameraKitEvent cameraKitEvent) {

    }

    @Override
    public void onError(CameraKitError cameraKitError) {

    }

    @Override
    public void onImage(CameraKitImage cameraKitImage) {
        // Photo path: the close and switch buttons hidden by captureStart are shown again before
        // the JPEG bytes go to the preview.
        cameraCloseLl.setVisibility(View.VISIBLE);
        reBackIv.setVisibility(View.VISIBLE);
        cameraPreviewV.setPreview(cameraKitImage.getJpeg()).setVideo(isVideo).setOnPreviewCallback(this).show();
    }

    @Override
    public void onVideo(CameraKitVideo cameraKitVideo) {
        this.cameraKitVideo = cameraKitVideo;
        // The duration comes from the capture view, not from the video object.
        cameraPreviewV.setPreview(cameraKitVideo.getVideoFile()).setVideo(isVideo).setDuration(videoCaptureV.getVideoTime()).setOnPreviewCallback(this).show();
    }

    @Override
    public void captureStart(boolean isRecordStart) {
        // Hides the close, switch-camera and tab controls while a capture runs; captureStop
        // restores all three.
        cameraCloseLl.setVisibility(View.GONE);
        reBackIv.setVisibility(View.GONE);
        indicatorV.setVisibility(View.GONE);
    }

    @Override
    public void captureStop(boolean isRecordStop) {
        cameraCloseLl.setVisibility(View.VISIBLE);
        reBackIv.setVisibility(View.VISIBLE);
        indicatorV.setVisibility(View.VISIBLE);
    }

    @Override
    protected int statusBarColor() {
        return Color.WHITE;
    }

    @OnClick({R.id.cameraCloseLl, R.id.reBackIv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cameraCloseLl:
                finish();
                break;
            case R.id.reBackIv:
                // Toggles facing: back becomes front, and any other facing becomes back.
                cameraView.setFacing(cameraView.getFacing() == CameraKit.Constants.FACING_BACK ? CameraKit.Constants.FACING_FRONT : CameraKit.Constants.FACING_BACK);
                break;
        }
    }

    @Override
    public void onDone(boolean isVideo, File file, long videoDuration) {
        // The keys written here must match the three static readers below. The File goes in as a
        // Serializable extra under "uri", and getVideoFile casts it back.
        Intent intent =  new Intent();
        intent.putExtra("duration", videoDuration);
        intent.putExtra("uri", file);
        intent.putExtra("isVideo", isVideo);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static File getVideoFile(Result result) {
        return (File) result.getData().getSerializableExtra("uri");
    }

    public static long getDuration(Result result) {
        // Missing extras fall back to a duration of 0 and to false for isVideo.
        return result.getData().getLongExtra("duration", 0);
    }

    public static boolean isVideo(Result result) {
        return result.getData().getBooleanExtra("isVideo", false);
    }
}
