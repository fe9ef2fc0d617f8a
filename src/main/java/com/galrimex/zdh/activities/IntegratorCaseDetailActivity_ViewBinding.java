/*
 * Binds the view fields of IntegratorCaseDetailActivity to views in its layout and wires one click
 * handler, then releases them all again. The constructor looks up every view by resource id under
 * a root view and assigns it straight into the activity's fields. The click on the re-edit view is
 * forwarded to the activity's onViewClicked. unbind is meant to run once, at teardown; it clears
 * every field and detaches the listener.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.CaseDetailBottomBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep one handle and release every binding
 * through it.
 */
public class IntegratorCaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private IntegratorCaseDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View reEditCaseTv;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs or the required lookups fail.
   */
  public IntegratorCaseDetailActivity_ViewBinding(IntegratorCaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegratorCaseDetailActivity_ViewBinding(final IntegratorCaseDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup passes a description string that ButterKnife puts into its error if the id is
    // not found; the AsType form also checks the view against the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.videoRecycler, "field 'videoRecycler'", RecyclerView.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.imageRecycler, "field 'imageRecycler'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.lockTipsTv = Utils.findRequiredViewAsType(source, R.id.lockTipsTv, "field 'lockTipsTv'", TextView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.projectNameTv, "field 'projectNameTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
    target.gyTv = Utils.findRequiredViewAsType(source, R.id.gyTv, "field 'gyTv'", TextView.class);
    target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
    target.beforeConWorkerNum = Utils.findRequiredViewAsType(source, R.id.beforeConWorkerNum, "field 'beforeConWorkerNum'", TextView.class);
    target.beforeConCapacity = Utils.findRequiredViewAsType(source, R.id.beforeConCapacity, "field 'beforeConCapacity'", TextView.class);
    target.beforeConYieldRate = Utils.findRequiredViewAsType(source, R.id.beforeConYieldRate, "field 'beforeConYieldRate'", TextView.class);
    target.afterConWorkerNum = Utils.findRequiredViewAsType(source, R.id.afterConWorkerNum, "field 'afterConWorkerNum'", TextView.class);
    target.afterConCapacity = Utils.findRequiredViewAsType(source, R.id.afterConCapacity, "field 'afterConCapacity'", TextView.class);
    target.afterConYieldRate = Utils.findRequiredViewAsType(source, R.id.afterConYieldRate, "field 'afterConYieldRate'", TextView.class);
    // Bound as a plain View with no type check, because the field only needs View behaviour.
    target.imgLl = Utils.findRequiredView(source, R.id.imgLl, "field 'imgLl'");
    target.videoLl = Utils.findRequiredView(source, R.id.videoLl, "field 'videoLl'");
    target.scrollV = Utils.findRequiredViewAsType(source, R.id.scrollV, "field 'scrollV'", NestedScrollView.class);
    target.caseDetailBottomBar = Utils.findRequiredViewAsType(source, R.id.caseDetailBottomBar, "field 'caseDetailBottomBar'", CaseDetailBottomBarView.class);
    target.imgIndicator = Utils.findRequiredViewAsType(source, R.id.imgIndicator, "field 'imgIndicator'", MagicIndicator.class);
    target.caseExamineErrV = Utils.findRequiredView(source, R.id.caseExamineErrV, "field 'caseExamineErrV'");
    target.caseExamineErrReasonTv = Utils.findRequiredViewAsType(source, R.id.caseExamineErrReasonTv, "field 'caseExamineErrReasonTv'", TextView.class);
    // The description names the method rather than a field, because this view is bound only to
    // route clicks.
    View view = Utils.findRequiredView(source, R.id.reEditCaseTv, "method 'onViewClicked'");
    reEditCaseTv = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so quick repeat taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the activity's handler can tell which view fired.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so it can be nulled before the activity's fields are cleared.
    IntegratorCaseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after teardown.
    target.refreshLayout = null;
    target.nameTv = null;
    target.timeTv = null;
    target.videoRecycler = null;
    target.imageRecycler = null;
    target.titleBar = null;
    target.lockTipsTv = null;
    target.projectNameTv = null;
    target.productNameTv = null;
    target.gyTv = null;
    target.hyTv = null;
    target.beforeConWorkerNum = null;
    target.beforeConCapacity = null;
    target.beforeConYieldRate = null;
    target.afterConWorkerNum = null;
    target.afterConCapacity = null;
    target.afterConYieldRate = null;
    target.imgLl = null;
    target.videoLl = null;
    target.scrollV = null;
    target.caseDetailBottomBar = null;
    target.imgIndicator = null;
    target.caseExamineErrV = null;
    target.caseExamineErrReasonTv = null;

    // The listener captures the activity, so detaching it stops the view from keeping the activity
    // reachable.
    reEditCaseTv.setOnClickListener(null);
    reEditCaseTv = null;
  }
}
