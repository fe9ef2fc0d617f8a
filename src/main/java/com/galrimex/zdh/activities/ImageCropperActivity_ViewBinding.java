/*
 * Binds ImageCropperActivity to its layout. It finds the title bar and crop view for the
 * activity's fields, and wires debounced click listeners on the cancel and OK buttons to
 * onViewClicked. unbind undoes all of this once, clearing the fields and listeners, and throws if
 * it is called again.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.galrimex.zdh.R;

public class ImageCropperActivity_ViewBinding implements Unbinder {
  private ImageCropperActivity target;

  private View cancelBtnTvView;
  private View okBtnTvView;

  public ImageCropperActivity_ViewBinding(ImageCropperActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageCropperActivity_ViewBinding(final ImageCropperActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtnTv, "method 'onViewClicked'");
    cancelBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBtnTv, "method 'onViewClicked'");
    okBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageCropperActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cropImageView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released activity.
    cancelBtnTvView.setOnClickListener(null);
    cancelBtnTvView = null;
    okBtnTvView.setOnClickListener(null);
    okBtnTvView = null;
  }
}
