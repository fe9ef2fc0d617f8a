/*
 * Connects UserInfoActivity's bound fields to views found under a root view and routes saveBtn
 * clicks to onViewClicked through a debouncing listener. unbind undoes both, and calling it a
 * second time throws IllegalStateException.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.SuperView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View saveBtnClickTarget;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.perfectionLl = Utils.findRequiredView(source, R.id.perfectionLl, "field 'perfectionLl'");
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    View view;
    // The same view is stored as the activity's saveBtn and in saveBtnClickTarget. unbind can then
    // remove the listener after the activity field has been nulled.
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
    saveBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemListV = Utils.findRequiredViewAsType(source, R.id.itemListV, "field 'itemListV'", SuperView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.perfectionLl = null;
    target.lineV = null;
    target.saveBtn = null;
    target.itemListV = null;

    saveBtnClickTarget.setOnClickListener(null);
    saveBtnClickTarget = null;
  }
}
