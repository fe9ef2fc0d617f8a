/*
 * Wires the views of an ApplyConditionActivity layout into that activity's fields and routes six
 * clickable views to its single onViewClicked handler. The constructor looks up each view by id in
 * the given root, assigns it to the target, and attaches a debouncing click listener where a
 * handler is needed. unbind reverses all of this. Every lookup is required, so the root must
 * contain each listed id. An instance binds once: after unbind it cannot be reused.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class ApplyConditionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ApplyConditionActivity target;

  /**
   * Each of these six views keeps a click listener that calls back into the target. They are
   * stored here so unbind can detach those listeners, and four of them (the Ll containers) have no
   * field on the activity at all.
   */
  private View caseTvClick;
  private View toApplyBtnClick;
  private View abilityProjectClick;
  private View abilityGCClick;
  private View abilityYYClick;
  private View caseClick;

  /**
   * Uses the activity's window decor view as the search root, so the content view must be set
   * before this runs.
   */
  public ApplyConditionActivity_ViewBinding(ApplyConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyConditionActivity_ViewBinding(final ApplyConditionActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with an exception naming the quoted field if the id is
    // absent or the view has another type, rather than leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.abilityProjectIv = Utils.findRequiredViewAsType(source, R.id.abilityProjectIv, "field 'abilityProjectIv'", ImageView.class);
    target.abilityProjectTv = Utils.findRequiredViewAsType(source, R.id.abilityProjectTv, "field 'abilityProjectTv'", TextView.class);
    target.abilityProjectArrowIv = Utils.findRequiredViewAsType(source, R.id.abilityProjectArrowIv, "field 'abilityProjectArrowIv'", ImageView.class);
    target.abilityGCIv = Utils.findRequiredViewAsType(source, R.id.abilityGCIv, "field 'abilityGCIv'", ImageView.class);
    target.abilityGCTv = Utils.findRequiredViewAsType(source, R.id.abilityGCTv, "field 'abilityGCTv'", TextView.class);
    target.abilityGCArrowIv = Utils.findRequiredViewAsType(source, R.id.abilityGCArrowIv, "field 'abilityGCArrowIv'", ImageView.class);
    target.abilityYYIv = Utils.findRequiredViewAsType(source, R.id.abilityYYIv, "field 'abilityYYIv'", ImageView.class);
    target.abilityYYTv = Utils.findRequiredViewAsType(source, R.id.abilityYYTv, "field 'abilityYYTv'", TextView.class);
    target.abilityYYArrowIv = Utils.findRequiredViewAsType(source, R.id.abilityYYArrowIv, "field 'abilityYYArrowIv'", ImageView.class);
    target.caseIv = Utils.findRequiredViewAsType(source, R.id.caseIv, "field 'caseIv'", ImageView.class);
    // caseTv is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.caseTv, "field 'caseTv' and method 'onViewClicked'");
    target.caseTv = Utils.castView(view, R.id.caseTv, "field 'caseTv'", TextView.class);
    caseTvClick = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.caseArrowIv = Utils.findRequiredViewAsType(source, R.id.caseArrowIv, "field 'caseArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toApplyBtnTv, "field 'toApplyBtnTv' and method 'onViewClicked'");
    target.toApplyBtnTv = Utils.castView(view, R.id.toApplyBtnTv, "field 'toApplyBtnTv'", TextView.class);
    toApplyBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abilityProjectLl, "method 'onViewClicked'");
    abilityProjectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abilityGCLl, "method 'onViewClicked'");
    abilityGCClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abilityYYLl, "method 'onViewClicked'");
    abilityYYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caseLl, "method 'onViewClicked'");
    caseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second call fails fast instead of nulling the fields
    // twice.
    ApplyConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stateIv = null;
    target.stateTv = null;
    target.abilityProjectIv = null;
    target.abilityProjectTv = null;
    target.abilityProjectArrowIv = null;
    target.abilityGCIv = null;
    target.abilityGCTv = null;
    target.abilityGCArrowIv = null;
    target.abilityYYIv = null;
    target.abilityYYTv = null;
    target.abilityYYArrowIv = null;
    target.caseIv = null;
    target.caseTv = null;
    target.caseArrowIv = null;
    target.toApplyBtnTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which
    // would otherwise stay attached to the views after the fields are nulled.
    caseTvClick.setOnClickListener(null);
    caseTvClick = null;
    toApplyBtnClick.setOnClickListener(null);
    toApplyBtnClick = null;
    abilityProjectClick.setOnClickListener(null);
    abilityProjectClick = null;
    abilityGCClick.setOnClickListener(null);
    abilityGCClick = null;
    abilityYYClick.setOnClickListener(null);
    abilityYYClick = null;
    caseClick.setOnClickListener(null);
    caseClick = null;
  }
}
