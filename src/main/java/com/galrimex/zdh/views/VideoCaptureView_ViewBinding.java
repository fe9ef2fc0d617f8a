/*
 * ButterKnife binding for VideoCaptureView. The constructor finds the start button, progress ring,
 * pause view and time text in the source view and stores them in the target's fields. It routes
 * clicks on the start and pause views to target.onViewClicked. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.view.circleprogressview.CircleProgressView;
import com.galrimex.zdh.R;

/**
 * Binds the capture button, the progress ring, the stop button and the time; both buttons go to
 * onViewClicked.
 */
public class VideoCaptureView_ViewBinding implements Unbinder {
    private VideoCaptureView target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View videoStartIvView;
    private View videoPauseVView;

    public VideoCaptureView_ViewBinding(VideoCaptureView target) {
        // With one argument, the target view itself is the root searched for the child views.
        this(target, target);
    }

    public VideoCaptureView_ViewBinding(final VideoCaptureView target, View source) {
        this.target = target;

        // findRequiredView throws with this description when the id is missing from the layout, so
        // the failure happens at binding time.
        View view = Utils.findRequiredView(source, R.id.videoStartIv, "field 'videoStartIv' and method 'onViewClicked'");
        target.videoStartIv = Utils.castView(view, R.id.videoStartIv, "field 'videoStartIv'", ImageView.class);
        videoStartIvView = view;
        // DebouncingOnClickListener ignores further clicks until a task it posts to the main
        // thread runs, so a quick double tap gives a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressCV = Utils.findRequiredViewAsType(source, R.id.progressCV, "field 'progressCV'", CircleProgressView.class);
        view = Utils.findRequiredView(source, R.id.videoPauseV, "field 'videoPauseV' and method 'onViewClicked'");
        target.videoPauseV = view;
        videoPauseVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoTimeTv = Utils.findRequiredViewAsType(source, R.id.videoTimeTv, "field 'videoTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoCaptureView target = this.target;
        // target is set to null on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoStartIv = null;
        target.progressCV = null;
        target.videoPauseV = null;
        target.videoTimeTv = null;

        // Listeners are removed as well, so the views hold no reference back to the target.
        videoStartIvView.setOnClickListener(null);
        videoStartIvView = null;
        videoPauseVView.setOnClickListener(null);
        videoPauseVView = null;
    }
}
