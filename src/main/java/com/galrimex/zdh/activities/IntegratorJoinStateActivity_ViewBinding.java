/*
 * Looks up titleBar in the activity's view tree and stores it in the activity's field; unbind
 * clears that field again. Unbind may run only once per binding.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class IntegratorJoinStateActivity_ViewBinding implements Unbinder {
  private IntegratorJoinStateActivity target;

  public IntegratorJoinStateActivity_ViewBinding(IntegratorJoinStateActivity target) {
    // Without an explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntegratorJoinStateActivity_ViewBinding(IntegratorJoinStateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    IntegratorJoinStateActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
