/*
 * Connects DateTimePicker's title, its three wheel fields and its onViewClicked handler to the
 * views under a root view. The constructor looks up each required id, and the close icon and
 * confirm text get debounced listeners that forward to onViewClicked. unbind clears the fields and
 * listeners once and throws if it is called again.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.galrimex.zdh.R;

public class DateTimePicker_ViewBinding implements Unbinder {
  private DateTimePicker target;

  private View closeDateView;

  private View postView;

  @UiThread
  public DateTimePicker_ViewBinding(DateTimePicker target) {
    // The picker itself serves as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public DateTimePicker_ViewBinding(final DateTimePicker target, View source) {
    this.target = target;

    View view;
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialogTitleTv, "field 'dialogTitleTv'", TextView.class);
    // The wheels are cast to WheelView because the picker calls wheel-specific methods on them.
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
    target.options3 = Utils.findRequiredViewAsType(source, R.id.options3, "field 'options3'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.closeDateDialogIv, "method 'onViewClicked'");
    closeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postTv, "method 'onViewClicked'");
    postView = view;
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
    DateTimePicker target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.options1 = null;
    target.options2 = null;
    target.options3 = null;

    // Detaching the listeners keeps later clicks from reaching the picker after its fields are
    // cleared.
    closeDateView.setOnClickListener(null);
    closeDateView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
