/*
 * Binds ProtocolActivity's title bar field and gives each of its three agreement rows a click
 * listener that forwards to onViewClicked. unbind undoes all of this. The row views are kept in
 * fields so that unbind can remove their listeners later. If any required view is missing,
 * construction throws.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View privacyLlView;
  private View userLlView;
  private View serviceLlView;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // With no source given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.privacyLl, "method 'onViewClicked'");
    privacyLlView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userLl, "method 'onViewClicked'");
    userLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLl, "method 'onViewClicked'");
    serviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listeners hold through target.
    privacyLlView.setOnClickListener(null);
    privacyLlView = null;
    userLlView.setOnClickListener(null);
    userLlView = null;
    serviceLlView.setOnClickListener(null);
    serviceLlView = null;
  }
}
