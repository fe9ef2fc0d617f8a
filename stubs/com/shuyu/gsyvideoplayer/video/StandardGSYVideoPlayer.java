// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video). There is no video
// renderer here: a black view with a title bar (back button, title), a start/pause button and a full-screen button
// that keeps the URL, title and state and calls the VideoAllCallBack; nothing is decoded.
// Subclasses get a single tap in onClickUiToggle and a double tap in touchDoubleUp.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    /**
     * Only these three states exist here. The real player also has preparing, buffering, completed
     * and error states, which never occur in this stub.
     */
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final LinearLayout topBar;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    /** the bottom bar with the full-screen button, shown and hidden with the other controls */
    protected final ViewGroup mBottomContainer;
    private final GestureDetector gestures;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private VideoAllCallBack callBack;
    private int state = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topBar.addView(backButton);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(-1, -2, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) onVideoPause();
            else if (state == CURRENT_STATE_PAUSE) onVideoResume();
            else startPlayLogic();
        });
        addView(startButton, new LayoutParams(-2, -2, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mBottomContainer = new LinearLayout(context);
        mBottomContainer.addView(fullscreenButton);
        addView(mBottomContainer, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    /** starts "playing" (nothing is decoded): the callback hears onStartPrepared and onPrepared */
    public void startPlayLogic() {
        GSYVideoManager.instance().play(this);
        // onStartPrepared and onPrepared both fire at once on the calling thread. The real player
        // calls onPrepared only after the media has prepared.
        if (callBack != null) callBack.onStartPrepared(url, titleTextView.getText(), this);
        setState(CURRENT_STATE_PLAYING);
        if (callBack != null) callBack.onPrepared(url, titleTextView.getText(), this);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public int getCurrentState() {
        return state;
    }

    /** a single tap: shows or hides the controls */
    protected void onClickUiToggle(MotionEvent e) {
        // The controls stay as toggled here, whereas the real player hides them again on its own
        // after a delay.
        int visibility = startButton.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        topBar.setVisibility(visibility);
        startButton.setVisibility(visibility);
        mBottomContainer.setVisibility(visibility);
    }

    /** a double tap: pauses or resumes */
    protected void touchDoubleUp(MotionEvent e) {
        if (state == CURRENT_STATE_PLAYING) onVideoPause();
        else onVideoResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single and double taps are handled. The swipe gestures for seeking, volume and
        // brightness that the real player offers are ignored.
        gestures.onTouchEvent(event);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public String getUrl() {
        return url;
    }
}
