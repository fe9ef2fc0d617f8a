/*
 * Wires a CaseDetailBottomBarView to the views in its layout. The constructor looks up each
 * required view by id, stores it in the target's fields, and attaches click listeners that all
 * forward to the target's onViewClicked. The three clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners later. unbind clears the target's view
 * fields and those listeners, and a second call throws.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class CaseDetailBottomBarView_ViewBinding implements Unbinder {
  private CaseDetailBottomBarView target;

  private View view2131362108;

  private View view2131362018;

  private View view2131362017;

  /**
   * Uses the target itself as the search root, so the target's own hierarchy must already contain
   * every required id.
   */
  public CaseDetailBottomBarView_ViewBinding(CaseDetailBottomBarView target) {
    this(target, target);
  }

  public CaseDetailBottomBarView_ViewBinding(final CaseDetailBottomBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. The description string names
    // the field and method that needed the view, and that is what the error message reports.
    view = Utils.findRequiredView(source, R.id.consultCaseTv, "field 'consultCaseTv' and method 'onViewClicked'");
    target.consultCaseTv = Utils.castView(view, R.id.consultCaseTv, "field 'consultCaseTv'", TextView.class);
    view2131362108 = view;
    // The listener extends ButterKnife's DebouncingOnClickListener, which filters repeat clicks
    // before calling doClick. doClick passes the clicked view through so that onViewClicked can
    // tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.caseOptionBottomLikeIv = Utils.findRequiredViewAsType(source, R.id.caseOptionBottomLikeIv, "field 'caseOptionBottomLikeIv'", ImageView.class);
    target.caseOptionBottomLikeTv = Utils.findRequiredViewAsType(source, R.id.caseOptionBottomLikeTv, "field 'caseOptionBottomLikeTv'", TextView.class);
    target.caseBottomShareTv = Utils.findRequiredViewAsType(source, R.id.caseBottomShareTv, "field 'caseBottomShareTv'", TextView.class);
    target.demandCaseShareIv = Utils.findRequiredViewAsType(source, R.id.demandCaseShareIv, "field 'demandCaseShareIv'", ImageView.class);
    // The like and share containers are click-only, so they are found but not cast or stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.caseBottomLikeLl, "method 'onViewClicked'");
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caseBottomShareLl, "method 'onViewClicked'");
    view2131362018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled, so a repeated call hits the check below
    // instead of clearing views twice.
    CaseDetailBottomBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultCaseTv = null;
    target.caseOptionBottomLikeIv = null;
    target.caseOptionBottomLikeTv = null;
    target.caseBottomShareTv = null;
    target.demandCaseShareIv = null;

    // Removing each listener drops the anonymous class's captured reference to the target from the
    // still-live view.
    view2131362108.setOnClickListener(null);
    view2131362108 = null;
    view2131362017.setOnClickListener(null);
    view2131362017 = null;
    view2131362018.setOnClickListener(null);
    view2131362018 = null;
  }
}
