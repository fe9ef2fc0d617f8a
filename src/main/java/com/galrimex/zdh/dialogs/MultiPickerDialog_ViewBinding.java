/*
 * Wires a MultiPickerDialog to its layout with ButterKnife. The two-argument constructor looks up
 * twelve views by id in the source view and stores them in the dialog's fields. It also gives two
 * more views click handlers that both call the dialog's onViewClicked. unbind reverses this by
 * nulling the dialog's fields and detaching both listeners, and it may run only once per binding.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class MultiPickerDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MultiPickerDialog target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners; the dialog
   * gets no field for them.
   */
  private View multiBtnTv;

  private View closeDialogIv;

  /**
   * Uses the dialog itself as the root to search, so the dialog's layout must already be inflated
   * into it.
   */
  public MultiPickerDialog_ViewBinding(MultiPickerDialog target) {
    this(target, target);
  }

  public MultiPickerDialog_ViewBinding(final MultiPickerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type, and the
    // quoted text names the field in that error. A missing view therefore fails here instead of
    // later as a null.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialogTitleTv, "field 'dialogTitleTv'", TextView.class);
    target.subTitleLl = Utils.findRequiredView(source, R.id.subTitleLl, "field 'subTitleLl'");
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.subTitleTv, "field 'subTitleTv'", TextView.class);
    target.multiRecycler = Utils.findRequiredViewAsType(source, R.id.multiRecycler, "field 'multiRecycler'", RecyclerView.class);
    target.subTipsTv = Utils.findRequiredViewAsType(source, R.id.subTipsTv, "field 'subTipsTv'", TextView.class);
    target.multiTagLl = Utils.findRequiredView(source, R.id.multiTagLl, "field 'multiTagLl'");
    target.multiTagTv = Utils.findRequiredViewAsType(source, R.id.multiTagTv, "field 'multiTagTv'", TextView.class);
    target.multiTagTotalTv = Utils.findRequiredViewAsType(source, R.id.multiTagTotalTv, "field 'multiTagTotalTv'", TextView.class);
    target.tagListV = Utils.findRequiredViewAsType(source, R.id.tagListV, "field 'tagListV'", RecyclerView.class);
    target.sortTipsLl = Utils.findRequiredView(source, R.id.sortTipsLl, "field 'sortTipsLl'");
    target.sortTitleTv = Utils.findRequiredViewAsType(source, R.id.sortTitleTv, "field 'sortTitleTv'", TextView.class);
    target.sortSelectCountTv = Utils.findRequiredViewAsType(source, R.id.sortSelectCountTv, "field 'sortSelectCountTv'", TextView.class);
    // Both clickable views share onViewClicked, so the dialog must tell them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.multiBtnTv, "method 'onViewClicked'");
    multiBtnTv = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeDialogIv, "method 'onViewClicked'");
    closeDialogIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiPickerDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.subTitleLl = null;
    target.subTitleTv = null;
    target.multiRecycler = null;
    target.subTipsTv = null;
    target.multiTagLl = null;
    target.multiTagTv = null;
    target.multiTagTotalTv = null;
    target.tagListV = null;
    target.sortTipsLl = null;
    target.sortTitleTv = null;
    target.sortSelectCountTv = null;

    // Removing the listeners also drops the anonymous listeners' references to the dialog.
    multiBtnTv.setOnClickListener(null);
    multiBtnTv = null;
    closeDialogIv.setOnClickListener(null);
    closeDialogIv = null;
  }
}
