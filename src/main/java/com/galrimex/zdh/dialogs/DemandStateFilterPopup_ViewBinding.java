/*
 * Connects DemandStateFilterPopup's grid field and its reset and OK buttons to views found under a
 * root view, and undoes this in unbind. The constructor looks up typeListV and both buttons by id.
 * Each click goes through a DebouncingOnClickListener to onViewClicked, which tells the buttons
 * apart by id. unbind clears the field and detaches both listeners, and it may run only once.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class DemandStateFilterPopup_ViewBinding implements Unbinder {
  private DemandStateFilterPopup target;

  private View filterResetTvView;

  private View filterOkTvView;

  @UiThread
  public DemandStateFilterPopup_ViewBinding(DemandStateFilterPopup target) {
    // Uses the popup itself as the root in which views are searched.
    this(target, target);
  }

  @UiThread
  public DemandStateFilterPopup_ViewBinding(final DemandStateFilterPopup target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when no view with this id and
    // type exists.
    target.typeListV = Utils.findRequiredViewAsType(source, R.id.typeListV, "field 'typeListV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filterResetTv, "method 'onViewClicked'");
    filterResetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterOkTv, "method 'onViewClicked'");
    filterOkTvView = view;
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
    DemandStateFilterPopup target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeListV = null;

    filterResetTvView.setOnClickListener(null);
    filterResetTvView = null;
    filterOkTvView.setOnClickListener(null);
    filterOkTvView = null;
  }
}
