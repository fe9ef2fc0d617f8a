/*
 * Plays one video full screen from the url extra with a GSY standard player, hiding its title and
 * fullscreen buttons. Playback follows the activity lifecycle: it pauses in onPause, resumes in
 * onResume, and every player is released in onDestroy.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

/**
 * 全屏播放 url 给出的视频（本地路径或网址），返回键关闭。
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * 由 VideoPlayerActivity_ViewBinding 绑定
     */
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_player;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isDarkFont() {
        return false;
    }

    @Override
    protected int statusBarColor() {
        return R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is set up as soon as the base onCreate returns, so videoPlayer has to be
        // bound by then.
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, "");
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // The player's back button goes through the activity's back handling instead of the
        // player's own.
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Player resources are released before the base class tears the activity down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
