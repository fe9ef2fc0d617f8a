/*
 * Connects a CaseListEmptyView to its layout. The six state layers are found by id and stored as
 * plain View fields. The four buttons are found and given click listeners that forward to the
 * target's onViewClicked, which dispatches on the view id. The buttons are not fields on the
 * target, so only this object keeps them, for unbind to detach. Every id is required, so the
 * layout must contain all ten or construction throws.
 */
package com.galrimex.zdh.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class CaseListEmptyView_ViewBinding implements Unbinder {
  private CaseListEmptyView target;

  private View view2131361894;

  private View view2131362105;

  private View view2131362636;

  private View view2131362866;

  /**
   * The target is its own search root here.
   */
  public CaseListEmptyView_ViewBinding(CaseListEmptyView target) {
    this(target, target);
  }

  public CaseListEmptyView_ViewBinding(final CaseListEmptyView target, View source) {
    this.target = target;

    View view;
    // Fields typed as View need no cast, so findRequiredView's result is assigned directly.
    target.loadingV = Utils.findRequiredView(source, R.id.loadingV, "field 'loadingV'");
    target.emptyLl = Utils.findRequiredView(source, R.id.emptyLl, "field 'emptyLl'");
    target.caseEmptyLl = Utils.findRequiredView(source, R.id.caseEmptyLl, "field 'caseEmptyLl'");
    target.infoEnabledV = Utils.findRequiredView(source, R.id.infoEnabledV, "field 'infoEnabledV'");
    target.netErrV = Utils.findRequiredView(source, R.id.netErrV, "field 'netErrV'");
    target.serviceErrV = Utils.findRequiredView(source, R.id.serviceErrV, "field 'serviceErrV'");
    // Click-only lookups name only the method in the description, which appears in the error if
    // the id is missing. All four buttons use the same listener body because onViewClicked
    // switches on the id.
    view = Utils.findRequiredView(source, R.id.addEmptyCaseTv, "method 'onViewClicked'");
    view2131361894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeInfoTv, "method 'onViewClicked'");
    view2131362105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.netReloadTv, "method 'onViewClicked'");
    view2131362636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceReloadTv, "method 'onViewClicked'");
    view2131362866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseListEmptyView target = this.target;
    // Throws on a second call, because the target field is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingV = null;
    target.emptyLl = null;
    target.caseEmptyLl = null;
    target.infoEnabledV = null;
    target.netErrV = null;
    target.serviceErrV = null;

    // Detaching the listeners removes their captured reference to the target from the still-live
    // buttons.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    view2131362105.setOnClickListener(null);
    view2131362105 = null;
    view2131362636.setOnClickListener(null);
    view2131362636 = null;
    view2131362866.setOnClickListener(null);
    view2131362866 = null;
  }
}
