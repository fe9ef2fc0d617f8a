/*
 * Connects JoinIntelFragment to its layout. The constructor looks up the ad text view and the join
 * button in the given root view, and it routes debounced clicks to onViewClicked. unbind clears
 * these references and detaches the listener. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.galrimex.zdh.fragments.intel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class JoinIntelFragment_ViewBinding implements Unbinder {
  private JoinIntelFragment target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view7f0a02bb;

  public JoinIntelFragment_ViewBinding(final JoinIntelFragment target, View source) {
    this.target = target;

    View view;
    target.adTv = Utils.findRequiredViewAsType(source, R.id.adTv, "field 'adTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.joinTv, "method 'onViewClicked'");
    view7f0a02bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinIntelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adTv = null;

    view7f0a02bb.setOnClickListener(null);
    view7f0a02bb = null;
  }
}
