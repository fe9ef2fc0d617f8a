/*
 * Binds BusinessLicenseDialog's addPhotoIv field and routes clicks on the add-photo, confirm,
 * close and sample views to onViewClicked. Each clickable view is kept in its own field so unbind
 * can detach all four listeners and clear the target; a second unbind throws.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class BusinessLicenseDialog_ViewBinding implements Unbinder {
  private BusinessLicenseDialog target;

  private View addPhotoView;

  private View blOkBtnView;

  private View closeDialogView;

  private View sampleView;

  @UiThread
  public BusinessLicenseDialog_ViewBinding(BusinessLicenseDialog target) {
    // Searches the dialog's own view tree.
    this(target, target);
  }

  @UiThread
  public BusinessLicenseDialog_ViewBinding(final BusinessLicenseDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws during construction, with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.addPhotoIv, "field 'addPhotoIv' and method 'onViewClicked'");
    target.addPhotoIv = Utils.castView(view, R.id.addPhotoIv, "field 'addPhotoIv'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm, close and sample views have no fields on the target; only this class keeps
    // references to them.
    view = Utils.findRequiredView(source, R.id.blOkBtn, "method 'onViewClicked'");
    blOkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeDialogIv, "method 'onViewClicked'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sampleIv, "method 'onViewClicked'");
    sampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // addPhotoIv is the only view field on the target that needs clearing.
    target.addPhotoIv = null;

    // Detaching the listeners keeps late clicks from reaching a dialog whose bindings are cleared.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    blOkBtnView.setOnClickListener(null);
    blOkBtnView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    sampleView.setOnClickListener(null);
    sampleView = null;
  }
}
