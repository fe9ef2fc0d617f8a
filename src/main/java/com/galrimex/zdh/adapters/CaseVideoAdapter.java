/*
 * Binds one case's media strings into inner pages. Each string is either an image URL shown with
 * Glide or, in video mode, a video URL set up on a looping, caching SampleCoverVideo player.
 * Playback starts on demand through playPosition, which stores the requested index so playCurrent
 * can start it again later. Listeners set before binding are handed to every player and love view
 * bound after that.
 */
package com.galrimex.zdh.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.TsdLoveView;
import com.galrimex.zdh.views.video.SampleCoverVideo;

import java.util.List;

import timber.log.Timber;

public class CaseVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime: true shows the player and hides the image, love view and
     * progress bar; false does the reverse.
     */
    private boolean isVideo;
    /**
     * Shared play tag that the outer list checks against the video manager's current tag before
     * switching pages.
     */
    public static final String TAG = "TSD_CaseVideoAdapter";
    /**
     * A single builder is reused for every bound player, so each build overwrites the URL and play
     * position set for the previous page.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    int curPlayPosition;
    protected SampleCoverVideo.OnVideoChangeListener onVideoChangeListener;
    private TsdLoveView.OnTsdLoveCallback onTsdLoveCallback;

    public CaseVideoAdapter(@Nullable List<String> data, boolean isVideo) {
        super(R.layout.list_item_case_video_player, data);
        this.isVideo = isVideo;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView caseImageIv = helper.getView(R.id.caseImageIv);
        SampleCoverVideo playerV = helper.getView(R.id.playerV);
        if (onVideoChangeListener != null) {
            playerV.setOnVideoChangeListener(onVideoChangeListener);
        }

        TsdLoveView tsdLoveView = helper.getView(R.id.tsdLoveV);
        if (onTsdLoveCallback != null) {
            tsdLoveView.setOnTsdLoveCallback(onTsdLoveCallback);
        }

        helper.setGone(R.id.caseImageIv, isVideo)
                .setGone(R.id.tsdLoveV, isVideo)
                .setGone(R.id.progressBar, isVideo)
                .setGone(R.id.playerV, !isVideo);

        if (!isVideo) {
            Glide.with(getContext()).load(item).into(caseImageIv);
        } else {

            // The cover image is loaded from the video URL itself, with a transparent drawable as
            // the fallback.
            playerV.loadCoverImage(item, R.drawable.bg_btn_transparent);

            // The play tag plus the adapter position identify this player to the video manager,
            // and the outer page-selection callback reads both back.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(item)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setShowPauseCover(true)
                    .setNeedShowWifiTip(true)
                    .setPlayPosition(helper.getAdapterPosition())
                    .setLooping(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                    })
                    .build(playerV);
            // The title, back and fullscreen controls are hidden after build, leaving only the
            // video on the page.
            playerV.getTitleTextView().setVisibility(View.GONE);
            playerV.getBackButton().setVisibility(View.GONE);
            playerV.getFullscreenButton().setVisibility(View.GONE);
        }

    }

    public void playPosition(int position) {
        // The index is stored before the lookup, so playCurrent can try it again even when the
        // view is not laid out yet and nothing starts now.
        this.curPlayPosition = position;
        Timber.i("onPageSelected:playPosition方法执行" + position);
        SampleCoverVideo playerV = (SampleCoverVideo) getViewByPosition(position, R.id.playerV);
        if (playerV != null) {
            playerV.startPlayLogic();
        }
    }

    public void playCurrent() {
        playPosition(curPlayPosition);
    }

    protected void setOnVideoChangeListener(SampleCoverVideo.OnVideoChangeListener onVideoChangeListener) {
        this.onVideoChangeListener = onVideoChangeListener;
    }

    public void setOnTsdLoveCallback(TsdLoveView.OnTsdLoveCallback callback) {
        this.onTsdLoveCallback = callback;
    }

}
