/*
 * Binds CameraPreviewView's two view fields and routes clicks on the photo, retake and confirm
 * views to its onViewClicked. On unbind it nulls those fields and detaches every listener it set.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lxj.xpopup.photoview.PhotoView;
import com.galrimex.zdh.R;

public class CameraPreviewView_ViewBinding implements Unbinder {
    private CameraPreviewView target;

    private View photoVView;
    private View rePaiTvView;
    private View okDoneTvView;

    public CameraPreviewView_ViewBinding(CameraPreviewView target) {
        this(target, target);
    }

    public CameraPreviewView_ViewBinding(final CameraPreviewView target, View source) {
        this.target = target;

        target.videoIconIv = Utils.findRequiredViewAsType(source, R.id.videoIconIv, "field 'videoIconIv'", ImageView.class);
        // One lookup serves both the photoV field and its click listener.
        View view = Utils.findRequiredView(source, R.id.photoV, "field 'photoV' and method 'onViewClicked'");
        target.photoV = Utils.castView(view, R.id.photoV, "field 'photoV'", PhotoView.class);
        photoVView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread after a handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The retake and confirm views have no field; their references are kept only so unbind can
        // remove their listeners.
        view = Utils.findRequiredView(source, R.id.rePaiTv, "method 'onViewClicked'");
        rePaiTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.okDoneTv, "method 'onViewClicked'");
        okDoneTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CameraPreviewView target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoIconIv = null;
        target.photoV = null;

        photoVView.setOnClickListener(null);
        photoVView = null;
        rePaiTvView.setOnClickListener(null);
        rePaiTvView = null;
        okDoneTvView.setOnClickListener(null);
        okDoneTvView = null;
    }
}
