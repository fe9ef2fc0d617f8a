/*
 * Binds CameraActivity's camera, capture, preview and indicator views to its fields and connects
 * the close and switch-camera views to its onViewClicked handler. unbind undoes both and may be
 * called only once.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.CameraPreviewView;
import com.galrimex.zdh.views.VideoCaptureView;
import com.wonderkiln.camerakit.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Kept so unbind can remove the click listeners, which hold a reference to the activity.
   */
  private View cameraCloseLlClick;
  private View reBackIvClick;

  /**
   * Searches the window decor view, so the content view must already be set.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.videoCaptureV = Utils.findRequiredViewAsType(source, R.id.videoCaptureV, "field 'videoCaptureV'", VideoCaptureView.class);
    // cameraCloseLl is declared as a plain View on the activity, so it is assigned directly, while
    // reBackIv is cast to ImageView.
    view = Utils.findRequiredView(source, R.id.cameraCloseLl, "field 'cameraCloseLl' and method 'onViewClicked'");
    target.cameraCloseLl = view;
    cameraCloseLlClick = view;
    // Both debounced listeners forward to onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reBackIv, "field 'reBackIv' and method 'onViewClicked'");
    target.reBackIv = Utils.castView(view, R.id.reBackIv, "field 'reBackIv'", ImageView.class);
    reBackIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cameraPreviewV = Utils.findRequiredViewAsType(source, R.id.cameraPreviewV, "field 'cameraPreviewV'", CameraPreviewView.class);
    target.indicatorV = Utils.findRequiredViewAsType(source, R.id.indicatorV, "field 'indicatorV'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.videoCaptureV = null;
    target.cameraCloseLl = null;
    target.reBackIv = null;
    target.cameraPreviewV = null;
    target.indicatorV = null;

    cameraCloseLlClick.setOnClickListener(null);
    cameraCloseLlClick = null;
    reBackIvClick.setOnClickListener(null);
    reBackIvClick = null;
  }
}
