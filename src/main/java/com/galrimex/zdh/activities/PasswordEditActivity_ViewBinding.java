/*
 * Binds PasswordEditActivity's title bar by id, throwing if the view is missing or of another
 * type, and clears the field in unbind, which may succeed only once.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class PasswordEditActivity_ViewBinding implements Unbinder {
  private PasswordEditActivity target;

  public PasswordEditActivity_ViewBinding(PasswordEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordEditActivity_ViewBinding(PasswordEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PasswordEditActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
