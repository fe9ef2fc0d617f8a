/*
 * Connects a CaseInfoView to its layout. The constructor finds each required view under source,
 * casts it to the field's declared type and stores it on the target. For the name, the title and
 * both image views it also attaches a click listener that forwards to the target's onViewClicked.
 * Those four clickable views are held here so that unbind can remove their listeners. After unbind
 * the target's view fields are null, which CaseInfoView.setData tolerates because it checks each
 * field.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class CaseInfoView_ViewBinding implements Unbinder {
  private CaseInfoView target;

  private View view2131362031;

  private View view2131362032;

  private View view2131362030;

  private View view2131362027;

  /**
   * Searches the target's own hierarchy when no separate root is given.
   */
  public CaseInfoView_ViewBinding(CaseInfoView target) {
    this(target, target);
  }

  public CaseInfoView_ViewBinding(final CaseInfoView target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once and then cast, so the same
    // object fills the field and receives the listener. castView throws if the found view is not
    // of the requested class.
    view = Utils.findRequiredView(source, R.id.caseInfoNameTv, "field 'caseInfoNameTv' and method 'onViewClicked'");
    target.caseInfoNameTv = Utils.castView(view, R.id.caseInfoNameTv, "field 'caseInfoNameTv'", TextView.class);
    view2131362031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caseInfoSubTitleTv, "field 'caseInfoSubTitleTv' and method 'onViewClicked'");
    target.caseInfoSubTitleTv = Utils.castView(view, R.id.caseInfoSubTitleTv, "field 'caseInfoSubTitleTv'", TextView.class);
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image row is bound as a field only, so tapping it triggers nothing.
    target.caseInfoImageLl = Utils.findRequiredViewAsType(source, R.id.caseInfoImageLl, "field 'caseInfoImageLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.caseInfoIv1, "field 'caseInfoIv1' and method 'onViewClicked'");
    target.caseInfoIv1 = Utils.castView(view, R.id.caseInfoIv1, "field 'caseInfoIv1'", ImageView.class);
    view2131362030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caseInfoImageIv2, "field 'caseInfoImageIv2' and method 'onViewClicked'");
    target.caseInfoImageIv2 = Utils.castView(view, R.id.caseInfoImageIv2, "field 'caseInfoImageIv2'", ImageView.class);
    view2131362027 = view;
    // All four listeners call the same onViewClicked, which ignores which view was tapped and
    // opens the same route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caption is also field-only and has no click handling.
    target.caseInfoImageTipsTv = Utils.findRequiredViewAsType(source, R.id.caseInfoImageTipsTv, "field 'caseInfoImageTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CaseInfoView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseInfoNameTv = null;
    target.caseInfoSubTitleTv = null;
    target.caseInfoImageLl = null;
    target.caseInfoIv1 = null;
    target.caseInfoImageIv2 = null;
    target.caseInfoImageTipsTv = null;

    // Each stored view loses its listener and is then nulled, so this binding no longer references
    // it.
    view2131362031.setOnClickListener(null);
    view2131362031 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131362030.setOnClickListener(null);
    view2131362030 = null;
    view2131362027.setOnClickListener(null);
    view2131362027 = null;
  }
}
