/*
 * Connects DataDictDialog's view fields and its onViewClicked handler to the views under a given
 * root. The constructor looks up each required id, casting where a specific type is needed. It
 * also sets debounced click listeners on the confirm and close views, which forward the clicked
 * view to onViewClicked. unbind reverses this by clearing the fields and both listeners, and it
 * can run only once.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class DataDictDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private DataDictDialog target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View multiBtnView;

  private View closeDialogView;

  /**
   * Uses the dialog itself as the root in which the ids are searched.
   */
  @UiThread
  public DataDictDialog_ViewBinding(DataDictDialog target) {
    this(target, target);
  }

  @UiThread
  public DataDictDialog_ViewBinding(final DataDictDialog target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is absent
    // from source.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialogTitleTv, "field 'dialogTitleTv'", TextView.class);
    target.subTitleLl = Utils.findRequiredView(source, R.id.subTitleLl, "field 'subTitleLl'");
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.subTitleTv, "field 'subTitleTv'", TextView.class);
    target.subTipsTv = Utils.findRequiredViewAsType(source, R.id.subTipsTv, "field 'subTipsTv'", TextView.class);
    target.multiRecycler = Utils.findRequiredViewAsType(source, R.id.multiRecycler, "field 'multiRecycler'", RecyclerView.class);
    target.multiTagLl = Utils.findRequiredView(source, R.id.multiTagLl, "field 'multiTagLl'");
    target.multiTagTv = Utils.findRequiredViewAsType(source, R.id.multiTagTv, "field 'multiTagTv'", TextView.class);
    target.multiTagTotalTv = Utils.findRequiredViewAsType(source, R.id.multiTagTotalTv, "field 'multiTagTotalTv'", TextView.class);
    target.tagListV = Utils.findRequiredViewAsType(source, R.id.tagListV, "field 'tagListV'", RecyclerView.class);
    target.sortTipsLl = Utils.findRequiredView(source, R.id.sortTipsLl, "field 'sortTipsLl'");
    target.sortTitleTv = Utils.findRequiredViewAsType(source, R.id.sortTitleTv, "field 'sortTitleTv'", TextView.class);
    target.sortSelectCountTv = Utils.findRequiredViewAsType(source, R.id.sortSelectCountTv, "field 'sortSelectCountTv'", TextView.class);
    // The confirm button and the close icon both route to onViewClicked, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.multiBtnTv, "method 'onViewClicked'");
    multiBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeDialogIv, "method 'onViewClicked'");
    closeDialogView = view;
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
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the dialog.
    DataDictDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.subTitleLl = null;
    target.subTitleTv = null;
    target.subTipsTv = null;
    target.multiRecycler = null;
    target.multiTagLl = null;
    target.multiTagTv = null;
    target.multiTagTotalTv = null;
    target.tagListV = null;
    target.sortTipsLl = null;
    target.sortTitleTv = null;
    target.sortSelectCountTv = null;

    // Listeners are removed so the views no longer call into the dialog once its fields are
    // cleared.
    multiBtnView.setOnClickListener(null);
    multiBtnView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
