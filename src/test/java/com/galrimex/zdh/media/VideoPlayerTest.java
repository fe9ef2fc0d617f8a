/*
 * Seeds a case whose video list holds one backend URL and opens the case editor with it through
 * ARouter. Tapping the first video tile starts VideoPlayerActivity. The test checks that its GSY
 * player holds that URL, is already playing, hides its fullscreen button, and finishes on the back
 * button.
 */
package com.galrimex.zdh.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.VideoPlayerActivity;
import com.galrimex.zdh.data.model.CaseNew;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;

import java.util.List;

/** Job 52: a tapped video of a case plays full screen from its URL; back closes the player. */
public class VideoPlayerTest extends AppTestBase {

    @Test
    public void tappedVideoPlaysItsUrl() {
        // The address only has to equal what the player is handed; the seed file is served by the
        // test backend.
        String url = backend.root() + "/files/seed/line.mp4";
        CaseNew aCase = new CaseNew();
        aCase.setVideo(List.of(url));
        ARouter.getInstance().build("/tsd/case/add").withSerializable("aCase", aCase).navigation();
        Activity editor = start(nextStarted(null));
        RecyclerView grid = editor.findViewById(R.id.videoV).findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity player = start(nextStarted(editor));
        assertEquals(VideoPlayerActivity.class, player.getClass());
        StandardGSYVideoPlayer video = player.findViewById(R.id.videoPlayer);
        assertEquals(url, video.getUrl());
        // No looper idle is run after start, so playback must already have begun during the
        // activity's start-up.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        assertEquals(View.GONE, video.getFullscreenButton().getVisibility());

        video.getBackButton().performClick();
        assertTrue(player.isFinishing());
    }
}
