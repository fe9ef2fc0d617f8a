/*
 * Connects IntegratorDetailActivity to its layout by storing the title bar, the shadow view and
 * the contact container in the activity's fields. A debouncing listener on contactTv forwards its
 * clicks to onViewClicked. unbind clears those fields and detaches the listener, and it throws if
 * it is called a second time.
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

public class IntegratorDetailActivity_ViewBinding implements Unbinder {
  private IntegratorDetailActivity target;

  private View contactTvView;

  @UiThread
  public IntegratorDetailActivity_ViewBinding(IntegratorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegratorDetailActivity_ViewBinding(final IntegratorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.bottomShadowV = Utils.findRequiredView(source, R.id.bottomShadowV, "field 'bottomShadowV'");
    target.contactParentLl = Utils.findRequiredView(source, R.id.contactParentLl, "field 'contactParentLl'");
    // contactTv is bound only for its click, so just the listener reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.contactTv, "method 'onViewClicked'");
    contactTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegratorDetailActivity target = this.target;
    // Failing fast here stops a second unbind from touching the already cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomShadowV = null;
    target.contactParentLl = null;

    contactTvView.setOnClickListener(null);
    contactTvView = null;
  }
}
