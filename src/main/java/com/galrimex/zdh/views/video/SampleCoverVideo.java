/*
 * GSY standard player with a cover ImageView added beneath its other children. The cover is hidden
 * when playback starts and shown again on release. When a tap toggles the controls, an
 * OnVideoChangeListener is told whether they are now shown. When that listener is set, a double
 * tap goes to it instead of the player's own handling.
 */
package com.galrimex.zdh.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器：播放前显示封面；单击切换控件时通知外部跟着显示或隐藏，双击交给外部（点赞）。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView coverIv;
    private OnVideoChangeListener onVideoChangeListener;
    /**
     * 控件是否显示，初始为显示
     */
    private boolean controlsShown = true;

    public SampleCoverVideo(Context context) {
        super(context);
        init(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        coverIv = new ImageView(context);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 places the cover behind the player's own views, so the controls stay on top of
        // it.
        addView(coverIv, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 封面取视频的第一帧，加载中和失败时显示 res
     */
    public void loadCoverImage(String url, int res) {
        // frameOf(0) asks Glide for the frame at time 0 of the video URL. res serves as both the
        // placeholder and the error image.
        Glide.with(getContext()).load(url)
                .apply(RequestOptions.frameOf(0).centerCrop().placeholder(res).error(res))
                .into(coverIv);
    }

    public void setOnVideoChangeListener(OnVideoChangeListener onVideoChangeListener) {
        this.onVideoChangeListener = onVideoChangeListener;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        coverIv.setVisibility(GONE);
    }

    @Override
    public void release() {
        super.release();
        coverIv.setVisibility(VISIBLE);
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        super.onClickUiToggle(e);
        // After the base toggle, this reads the bottom bar's visibility when the bar exists.
        // Otherwise it flips the stored flag, so the initial true becomes false on the first tap.
        controlsShown = mBottomContainer != null ? mBottomContainer.getVisibility() == VISIBLE : !controlsShown;
        if (onVideoChangeListener == null) return;
        if (controlsShown) onVideoChangeListener.showViews();
        else onVideoChangeListener.hideViews();
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // With a listener set, the base double-tap handling is skipped entirely.
        if (onVideoChangeListener != null) onVideoChangeListener.onDoubleClick(e);
        else super.touchDoubleUp(e);
    }

    public interface OnVideoChangeListener {
        void showViews();

        void hideViews();

        void onDoubleClick(MotionEvent e);
    }
}
