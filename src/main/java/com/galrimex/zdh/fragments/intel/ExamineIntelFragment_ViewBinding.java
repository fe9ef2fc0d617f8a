/*
 * Wires an ExamineIntelFragment to its layout: the constructor copies three views from the source
 * view into the fragment's fields and sends debounced clicks on reJoinTv to the fragment's
 * onViewClicked. unbind reverses this by nulling those fields and detaching the listener, and may
 * run only once per binding.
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

public class ExamineIntelFragment_ViewBinding implements Unbinder {
  private ExamineIntelFragment target;

  /**
   * Kept only so unbind can remove the click listener from the reJoinTv view.
   */
  private View view7f0a03e2;

  @UiThread
  public ExamineIntelFragment_ViewBinding(final ExamineIntelFragment target, View source) {
    this.target = target;

    View view;
    target.examineV = Utils.findRequiredView(source, R.id.examineV, "field 'examineV'");
    target.examineErrV = Utils.findRequiredView(source, R.id.examineErrV, "field 'examineErrV'");
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    // findRequiredView throws if the id is absent from the source view, so a layout without
    // reJoinTv fails right here.
    view = Utils.findRequiredView(source, R.id.reJoinTv, "method 'onViewClicked'");
    view7f0a03e2 = view;
    // The debouncing listener ignores repeat taps that come in before the previous click has been
    // handled.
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
    ExamineIntelFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examineV = null;
    target.examineErrV = null;
    target.reasonTv = null;

    view7f0a03e2.setOnClickListener(null);
    view7f0a03e2 = null;
  }
}
