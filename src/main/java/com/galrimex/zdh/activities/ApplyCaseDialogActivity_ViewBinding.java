/*
 * Finds the four views of ApplyCaseDialogActivity by id, assigns them to its fields (failing if a
 * view is missing or has another type), and sets those fields back to null on unbind.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class ApplyCaseDialogActivity_ViewBinding implements Unbinder {
  private ApplyCaseDialogActivity target;

  @UiThread
  public ApplyCaseDialogActivity_ViewBinding(ApplyCaseDialogActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCaseDialogActivity_ViewBinding(ApplyCaseDialogActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.caseTipsTv = Utils.findRequiredViewAsType(source, R.id.caseTipsTv, "field 'caseTipsTv'", TextView.class);
    target.caseListV = Utils.findRequiredViewAsType(source, R.id.caseListV, "field 'caseListV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCaseDialogActivity target = this.target;
    // Clearing sets target to null, so a second unbind call throws this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.caseTipsTv = null;
    target.caseListV = null;
    target.refreshLayout = null;
  }
}
