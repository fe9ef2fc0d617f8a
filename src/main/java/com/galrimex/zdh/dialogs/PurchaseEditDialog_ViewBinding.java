/*
 * Connects a PurchaseEditDialog to its views with ButterKnife. The constructor finds the share and
 * action views by id and stores them in the dialog. It routes clicks on the cancel view through a
 * debouncing listener to onViewClicked. unbind nulls those fields, removes the listener, and
 * throws if called a second time.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.PurchaseOptionView;
import com.galrimex.zdh.views.components.ShareView;

public class PurchaseEditDialog_ViewBinding implements Unbinder {
  private PurchaseEditDialog target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View dialogCancelTv;

  public PurchaseEditDialog_ViewBinding(PurchaseEditDialog target) {
    this(target, target);
  }

  public PurchaseEditDialog_ViewBinding(final PurchaseEditDialog target, View source) {
    this.target = target;

    View view;
    target.dialogShareV = Utils.findRequiredViewAsType(source, R.id.dialogShareV, "field 'dialogShareV'", ShareView.class);
    target.dialogPurchaseV = Utils.findRequiredViewAsType(source, R.id.dialogPurchaseV, "field 'dialogPurchaseV'", PurchaseOptionView.class);
    view = Utils.findRequiredView(source, R.id.dialogCancelTv, "method 'onViewClicked'");
    dialogCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;

    target.dialogShareV = null;
    target.dialogPurchaseV = null;

    dialogCancelTv.setOnClickListener(null);
    dialogCancelTv = null;
  }
}
