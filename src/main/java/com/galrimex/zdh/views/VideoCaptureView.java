/*
 * Drives the capture button for a camera screen, taking either one photo or a timed video on a
 * CameraView supplied through setCameraView. In video mode a main-looper Handler ticks every 100
 * ms, adds 100 to curVideoTime, updates the seconds label and the circular progress, and stops the
 * camera once the limit is passed or isStop is set. startVideoAnimator and stopVideoAnimator swap
 * the start icon and the stop control and start or cancel the ticks, and a CaptureListener is told
 * of each start and stop. Ticks pause while the view is detached and resume when it is attached
 * again mid-recording.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.view.circleprogressview.CircleProgressView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.FileUtil;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.views.components.BaseView;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;

import timber.log.Timber;

public class VideoCaptureView extends BaseView {
    /**
     * Limit in seconds from setVideoTimeLimit; -1 means VIDEO_TIME_LIMIT is used.
     */
    private long videoLimit = -1;
    private static final int UPDATE_VIDEO_PROGRESS = 1102;
    /**
     * Default limit in milliseconds: 300 * 1000 = 300000, which is 300 s.
     */
    private static final long VIDEO_TIME_LIMIT = 300 * 1000;
    boolean isVideo;
    /**
     * Milliseconds recorded, counted in 100 ms ticks; reset only when a recording starts, so it
     * keeps the last length after a stop.
     */
    private long curVideoTime;
    /**
     * Set by stopVideoAnimator and cleared by startVideoAnimator; a tick that still runs while it
     * is true takes the stop branch.
     */
    private boolean isStop;
    CaptureListener listener;

    CameraView mCameraView;
    private Handler mHandler;
    @BindView(R.id.videoStartIv)
    ImageView videoStartIv;
    @BindView(R.id.progressCV)
    CircleProgressView progressCV;
    @BindView(R.id.videoPauseV)
    View videoPauseV;
    @BindView(R.id.videoTimeTv)
    TextView videoTimeTv;

    public VideoCaptureView(Context context) {
        super(context);
    }

    public VideoCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        // Bound to the main looper so the ticks can update views.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == UPDATE_VIDEO_PROGRESS) {
                    //1、curVideoTime
                    curVideoTime += 100;
                    // Strictly greater: with a 10 s limit the stop comes on the tick that reaches
                    // 10100 ms, not the one at 10000.
                    boolean captureTimeOut = curVideoTime > getVideoTimeLimit();
                    Timber.i("timer:" + isStop);
                    if (captureTimeOut || isStop) {
                        if (mCameraView != null)
                            mCameraView.stopVideo();
                        if (listener != null)
                            listener.captureStop(isVideo);
                        stopVideoAnimator();
                    } else {
                        videoTimeTv.setText(getCurrentTime() + "s");
                        //2、进度
                        int progress = getProgress();
                        Timber.i("timer:" + progress);
                        Timber.i("timer:" + getCurrentTime() + ";progress:" + progress + ";");
                        progressCV.setProgress(progress);

                        // Schedules the next tick; the chain ends only through the stop branch or
                        // removeMessages.
                        mHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_PROGRESS, 100);
                    }
                }
            }
        };
    }

    @OnClick({R.id.videoStartIv, R.id.videoPauseV})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoStartIv:
                if (mCameraView == null)
                    return;
                // Video mode starts the ticks and records to a new file; photo mode captures once
                // with no timer.
                if (isVideo) {
                    startVideoAnimator();
                    mCameraView.captureVideo(new File(getVideoPath()));
                } else mCameraView.captureImage();
                if (listener != null)
                    listener.captureStart(isVideo);
                break;
            case R.id.videoPauseV:
                if (mCameraView == null)
                    return;
                // A stop tap at 1000 ms or less shows a toast and keeps recording: 900 ms is
                // refused and 1100 ms is accepted.
                if (curVideoTime <= 1000) {
                    ToastUtil.showToast(getContext(), "录制视频太短");
                    return;
                }
                // stopVideo runs only in video mode, but the listener call and the reset run in
                // both modes.
                if (isVideo)
                    mCameraView.stopVideo();

                if (listener != null)
                    listener.captureStop(isVideo);
                stopVideoAnimator();
                break;
        }
    }

    public VideoCaptureView setCaptureListener(CaptureListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The limit is in seconds: 60 makes getVideoTimeLimit return 60000.
     */
    public VideoCaptureView setVideoTimeLimit(long limit) {
        this.videoLimit = limit;
        return this;
    }

    public VideoCaptureView setVideo(boolean video) {
        isVideo = video;
        // Reads videoStartIv, so this must run after onCreate has bound the views.
        videoStartIv.setBackgroundResource(isVideo ? R.drawable.bg_video_play : R.drawable.bg_image_capture);
        return this;
    }

    public VideoCaptureView setCameraView(CameraView cameraView) {
        mCameraView = cameraView;
        Timber.i("videoStartIv:" + cameraView);
        return this;
    }

    public long getVideoTimeLimit() {
        return videoLimit != -1 ? videoLimit * 1000 : VIDEO_TIME_LIMIT;
    }

    private String getVideoPath() {
        String path = FileUtil.getPath(getContext());
        // The millisecond timestamp gives each recording its own file name under FileUtil's path.
        String fileName = "tsd_android_video_" + System.currentTimeMillis();
        return path + "/" + fileName + ".mp4";
    }

    private void startVideoAnimator() {
        // Cleared first so the first tick does not stop the new recording at once.
        isStop = false;
        videoStartIv.setVisibility(GONE);
        videoPauseV.setVisibility(VISIBLE);
        progressCV.setProgress(0);
        curVideoTime = 0;
        videoTimeTv.setText("0s");
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_PROGRESS, 100);
    }

    private void stopVideoAnimator() {
        videoStartIv.setVisibility(VISIBLE);
        videoPauseV.setVisibility(GONE);
        progressCV.setProgress(0);
        videoTimeTv.setText("0s");
        // Also drops any pending tick, so nothing advances the timer after a stop.
        isStop = true;
        if (mHandler != null)
            mHandler.removeMessages(UPDATE_VIDEO_PROGRESS);
    }

    private String getCurrentTime() {
        if (curVideoTime == 0)
            return String.valueOf(0);
        // Converts milliseconds to seconds as a float string: 1500 gives "1.5", 2000 gives "2.0",
        // and zero gives "0".
        return String.valueOf(Float.parseFloat(curVideoTime + "") / 1000);
    }

    private int getProgress() {
        // Rounds up to a whole percent: the first tick, 100 of 300000 ms, is about 0.03 and shows
        // 1; 1500 ms gives 0.5, which also shows 1.
        return (int) Math.ceil((double) curVideoTime / getVideoTimeLimit() * 100d);
    }

    public long getVideoTime() {
        return curVideoTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking only while the stop control is visible, isStop is false and no tick is
        // pending, so attaching twice cannot double the tick rate.
        if (mHandler != null && videoPauseV != null && videoPauseV.getVisibility() == VISIBLE && !isStop
                && !mHandler.hasMessages(UPDATE_VIDEO_PROGRESS))
            mHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_PROGRESS, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped, so curVideoTime stops growing while the view is detached.
        if (mHandler != null)
            mHandler.removeMessages(UPDATE_VIDEO_PROGRESS);
        super.onDetachedFromWindow();
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_video_capture;
    }

    /**
     * Told when a capture starts and when it stops, including a stop forced by the time limit.
     */
    public interface CaptureListener {
        void captureStart(boolean isVideo);

        void captureStop(boolean isVideo);
    }
}
