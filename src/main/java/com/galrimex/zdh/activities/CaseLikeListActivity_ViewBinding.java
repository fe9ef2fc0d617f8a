/*
 * Binds CaseLikeListActivity's title bar to its field and clears it on unbind; no click handlers
 * are involved.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class CaseLikeListActivity_ViewBinding implements Unbinder {
  private CaseLikeListActivity target;

  public CaseLikeListActivity_ViewBinding(CaseLikeListActivity target) {
    // Looks up views under the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CaseLikeListActivity_ViewBinding(CaseLikeListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CaseLikeListActivity target = this.target;
    // unbind may run once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
