/*
 * Connects DemandFilterDialog's wheel field and its two buttons to views found under a root view,
 * and undoes this in unbind. The constructor looks up demandListV and both buttons by id. It wraps
 * each click in a DebouncingOnClickListener that forwards to onViewClicked. unbind clears the
 * field and detaches both listeners, and it may run only once.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.galrimex.zdh.R;

public class DemandFilterDialog_ViewBinding implements Unbinder {
  private DemandFilterDialog target;

  private View demandCloseLlView;

  private View demandOkTvView;

  @UiThread
  public DemandFilterDialog_ViewBinding(DemandFilterDialog target) {
    // Uses the dialog itself as the root in which views are searched.
    this(target, target);
  }

  @UiThread
  public DemandFilterDialog_ViewBinding(final DemandFilterDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when no view with this id and
    // type exists.
    target.demandListV = Utils.findRequiredViewAsType(source, R.id.demandListV, "field 'demandListV'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.demandCloseLl, "method 'onViewClicked'");
    demandCloseLlView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.demandOkTv, "method 'onViewClicked'");
    demandOkTvView = view;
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
    DemandFilterDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandListV = null;

    demandCloseLlView.setOnClickListener(null);
    demandCloseLlView = null;
    demandOkTvView.setOnClickListener(null);
    demandOkTvView = null;
  }
}
