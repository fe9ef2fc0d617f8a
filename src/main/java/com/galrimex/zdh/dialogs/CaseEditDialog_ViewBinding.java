/*
 * Connects CaseEditDialog's annotated fields and its cancel click handler to views found under a
 * source view, and undoes that on unbind. The constructor looks up each required view by id and
 * keeps the cancel view so that unbind can detach its listener.
 */
package com.galrimex.zdh.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.PurchaseOptionView;
import com.galrimex.zdh.views.components.ShareView;

public class CaseEditDialog_ViewBinding implements Unbinder {
  private CaseEditDialog target;

  /**
   * Held only so unbind can remove the click listener set on the cancel view.
   */
  private View view2131362188;

  public CaseEditDialog_ViewBinding(CaseEditDialog target) {
    // The dialog itself serves as the root that is searched for the views.
    this(target, target);
  }

  public CaseEditDialog_ViewBinding(final CaseEditDialog target, View source) {
    this.target = target;

    View view;
    target.dialogShareV = Utils.findRequiredViewAsType(source, R.id.dialogShareV, "field 'dialogShareV'", ShareView.class);
    target.dialogPurchaseV = Utils.findRequiredViewAsType(source, R.id.dialogPurchaseV, "field 'dialogPurchaseV'", PurchaseOptionView.class);
    view = Utils.findRequiredView(source, R.id.dialogCancelTv, "method 'onViewClicked'");
    view2131362188 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseEditDialog target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogShareV = null;
    target.dialogPurchaseV = null;

    view2131362188.setOnClickListener(null);
    view2131362188 = null;
  }
}
