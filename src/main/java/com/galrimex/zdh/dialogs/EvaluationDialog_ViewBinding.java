/*
 * Connects EvaluationDialog's title, list, spinner frame and spinner fields, and its multi and
 * close buttons, to views found under a root view, and undoes this in unbind. The constructor
 * looks up the four fields by id and type. It wraps each button click in a
 * DebouncingOnClickListener that forwards to onViewClicked, which tells the buttons apart by id.
 * unbind nulls all four fields, detaches both listeners and may run only once.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class EvaluationDialog_ViewBinding implements Unbinder {
  private EvaluationDialog target;

  private View multiBtnTvView;

  private View closeDialogIvView;

  @UiThread
  public EvaluationDialog_ViewBinding(EvaluationDialog target) {
    // Uses the dialog itself as the root in which views are searched.
    this(target, target);
  }

  @UiThread
  public EvaluationDialog_ViewBinding(final EvaluationDialog target, View source) {
    this.target = target;

    View view;
    // Each description string names the field in the error raised when no view with that id and
    // type exists.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialogTitleTv, "field 'dialogTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinnerFl = Utils.findRequiredViewAsType(source, R.id.spinnerFl, "field 'spinnerFl'", FrameLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Only the buttons get listeners; the list and spinner listeners are set by the dialog in
    // onCreate.
    view = Utils.findRequiredView(source, R.id.multiBtnTv, "method 'onViewClicked'");
    multiBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeDialogIv, "method 'onViewClicked'");
    closeDialogIvView = view;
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
    EvaluationDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.recyclerView = null;
    target.spinnerFl = null;
    target.spinner = null;

    multiBtnTvView.setOnClickListener(null);
    multiBtnTvView = null;
    closeDialogIvView.setOnClickListener(null);
    closeDialogIvView = null;
  }
}
