/*
 * Binds PurchasePubActivity's view fields by id from a root view and sends confirm-button clicks
 * to onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener. It may run only once, because a second call finds target cleared and throws.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.PurchasePubView;

public class PurchasePubActivity_ViewBinding implements Unbinder {
  private PurchasePubActivity target;

  /**
   * The button is kept here so unbind can still remove its listener after the activity's field has
   * been nulled.
   */
  private View view7f0a035f;

  @UiThread
  public PurchasePubActivity_ViewBinding(PurchasePubActivity target) {
    // With no root given, lookups start from the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePubActivity_ViewBinding(final PurchasePubActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.basePubV = Utils.findRequiredViewAsType(source, R.id.basePubV, "field 'basePubV'", PurchasePubView.class);
    target.xqPubV = Utils.findRequiredViewAsType(source, R.id.xqPubV, "field 'xqPubV'", PurchasePubView.class);
    target.otherPubV = Utils.findRequiredViewAsType(source, R.id.otherPubV, "field 'otherPubV'", PurchasePubView.class);
    // The button is found as a plain View first, so the same reference can be cast for the field,
    // stored, and given the listener.
    view = Utils.findRequiredView(source, R.id.okBtnTv, "field 'okBtnTv' and method 'onViewClicked'");
    target.okBtnTv = Utils.castView(view, R.id.okBtnTv, "field 'okBtnTv'", TextView.class);
    view7f0a035f = view;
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
    PurchasePubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.basePubV = null;
    target.xqPubV = null;
    target.otherPubV = null;
    target.okBtnTv = null;

    view7f0a035f.setOnClickListener(null);
    view7f0a035f = null;
  }
}
