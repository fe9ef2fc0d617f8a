/*
 * Wires IntegratorFooterView to its layout. The constructor looks up both text views by id and
 * fails if either is missing or not a TextView. It then attaches a debouncing click listener to
 * the button that calls onViewClicked. unbind reverses this once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class IntegratorFooterView_ViewBinding implements Unbinder {
  private IntegratorFooterView target;

  private View joinRZView;

  public IntegratorFooterView_ViewBinding(IntegratorFooterView target) {
    // Uses the view itself as the root to search for child views.
    this(target, target);
  }

  public IntegratorFooterView_ViewBinding(final IntegratorFooterView target, View source) {
    this.target = target;

    View view;
    target.joinTipsTv = Utils.findRequiredViewAsType(source, R.id.joinTipsTv, "field 'joinTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.joinRZTv, "field 'joinRZTv' and method 'onViewClicked'");
    target.joinRZTv = Utils.castView(view, R.id.joinRZTv, "field 'joinRZTv'", TextView.class);
    joinRZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegratorFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinTipsTv = null;
    target.joinRZTv = null;

    joinRZView.setOnClickListener(null);
    joinRZView = null;
  }
}
