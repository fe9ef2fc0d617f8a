/*
 * Wires AppUpdateDialog's annotated fields to views found under a source view, and routes clicks
 * on the confirm button and the close icon to onViewClicked. Construction looks up every id and
 * throws if one is missing. unbind reverses every assignment once and rejects a second call.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been cleared.
   */
  private View updateOkBtnView;

  private View updateCloseView;

  @UiThread
  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    // Uses the dialog itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.updateTitleTv = Utils.findRequiredViewAsType(source, R.id.updateTitleTv, "field 'updateTitleTv'", TextView.class);
    target.updateContentTv = Utils.findRequiredViewAsType(source, R.id.updateContentTv, "field 'updateContentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.updateOkBtnTv, "field 'updateOkBtnTv' and method 'onViewClicked'");
    target.updateOkBtnTv = Utils.castView(view, R.id.updateOkBtnTv, "field 'updateOkBtnTv'", TextView.class);
    updateOkBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap doesn't start two
    // permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updateProgressBarLl = Utils.findRequiredView(source, R.id.updateProgressBarLl, "field 'updateProgressBarLl'");
    target.updateProgressPb = Utils.findRequiredViewAsType(source, R.id.updateProgressPb, "field 'updateProgressPb'", ProgressBar.class);
    target.updateProgressTv = Utils.findRequiredViewAsType(source, R.id.updateProgressTv, "field 'updateProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateCloseIv, "field 'updateCloseIv' and method 'onViewClicked'");
    target.updateCloseIv = Utils.castView(view, R.id.updateCloseIv, "field 'updateCloseIv'", ImageView.class);
    updateCloseView = view;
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
    AppUpdateDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.updateTitleTv = null;
    target.updateContentTv = null;
    target.updateOkBtnTv = null;
    target.updateProgressBarLl = null;
    target.updateProgressPb = null;
    target.updateProgressTv = null;
    target.updateCloseIv = null;

    // Removing the listeners stops the views from calling back into the dialog.
    updateOkBtnView.setOnClickListener(null);
    updateOkBtnView = null;
    updateCloseView.setOnClickListener(null);
    updateCloseView = null;
  }
}
