/*
 * Binds integratorJoinedNumTv and sends clicks on the join and edit views to onViewClicked through
 * debouncing listeners. unbind nulls the field and removes both listeners, and throws if called a
 * second time.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class UserPerfectionActionActivity_ViewBinding implements Unbinder {
  private UserPerfectionActionActivity target;

  private View perfectionJoinView;

  private View perfectionEditView;

  public UserPerfectionActionActivity_ViewBinding(UserPerfectionActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPerfectionActionActivity_ViewBinding(final UserPerfectionActionActivity target,
      View source) {
    this.target = target;

    target.integratorJoinedNumTv = Utils.findRequiredViewAsType(source, R.id.integratorJoinedNumTv, "field 'integratorJoinedNumTv'", TextView.class);
    View view;
    // Both views share onViewClicked, which tells them apart by view id. Each view is kept in its
    // own field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.perfectionJoinTv, "method 'onViewClicked'");
    perfectionJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfectionEditTv, "method 'onViewClicked'");
    perfectionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPerfectionActionActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integratorJoinedNumTv = null;

    perfectionJoinView.setOnClickListener(null);
    perfectionJoinView = null;
    perfectionEditView.setOnClickListener(null);
    perfectionEditView = null;
  }
}
