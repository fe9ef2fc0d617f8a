/*
 * Connects HomeSettingsActivity to its layout. The constructor finds three required views, stores
 * them in the activity's fields, and attaches debouncing click listeners to the two rows, which
 * forward to onViewClicked. The row views are kept here so unbind can detach those listeners and
 * clear every reference, and a second unbind throws.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class HomeSettingsActivity_ViewBinding implements Unbinder {
  private HomeSettingsActivity target;

  private View editPasswordLlView;
  private View defaultHomeLlView;

  public HomeSettingsActivity_ViewBinding(HomeSettingsActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSettingsActivity_ViewBinding(final HomeSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.purchaseIv = Utils.findRequiredViewAsType(source, R.id.purchaseIv, "field 'purchaseIv'", ImageView.class);
    target.integratorIv = Utils.findRequiredViewAsType(source, R.id.integratorIv, "field 'integratorIv'", ImageView.class);
    // findRequiredView throws if the id is missing from the layout; the string names this binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.editPasswordLl, "method 'onViewClicked'");
    editPasswordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.defaultHomeLl, "method 'onViewClicked'");
    defaultHomeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSettingsActivity target = this.target;
    // target also serves as the bound flag; it is nulled first so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.purchaseIv = null;
    target.integratorIv = null;

    editPasswordLlView.setOnClickListener(null);
    editPasswordLlView = null;
    defaultHomeLlView.setOnClickListener(null);
    defaultHomeLlView = null;
  }
}
