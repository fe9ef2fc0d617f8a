/*
 * Binds an IntegratorJoinStateFragment to its inflated layout: the constructor copies the status
 * views and reason text into its fields and sends debounced reJoinTv clicks to onViewClicked.
 * unbind nulls those fields and removes the listener, and throws if it is called a second time.
 */
package com.galrimex.zdh.fragments.intel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class IntegratorJoinStateFragment_ViewBinding implements Unbinder {
  private IntegratorJoinStateFragment target;

  /**
   * Holds the reJoinTv view so that unbind can clear its listener.
   */
  private View view7f0a03e2;

  @UiThread
  public IntegratorJoinStateFragment_ViewBinding(final IntegratorJoinStateFragment target,
      View source) {
    this.target = target;

    View view;
    target.examineV = Utils.findRequiredView(source, R.id.examineV, "field 'examineV'");
    target.examineErrV = Utils.findRequiredView(source, R.id.examineErrV, "field 'examineErrV'");
    // Throws if reasonTv is missing from the source view or is not a TextView.
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reJoinTv, "method 'onViewClicked'");
    view7f0a03e2 = view;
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
    IntegratorJoinStateFragment target = this.target;
    // Stops a double unbind, since the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examineV = null;
    target.examineErrV = null;
    target.reasonTv = null;

    view7f0a03e2.setOnClickListener(null);
    view7f0a03e2 = null;
  }
}
