/*
 * Connects MessageActivity's views. The constructor looks up the title bar and the banner by id,
 * then gives the settings link and the close icon debounced click listeners that both forward to
 * onViewClicked. It keeps those two clicked views so unbind can detach them. findRequiredView
 * fails if an id is missing from the layout, and unbind can succeed only once.
 */
package com.galrimex.zdh.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f0a04c2;

  private View view7f0a0318;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.notifyEnableLl = Utils.findRequiredView(source, R.id.notifyEnableLl, "field 'notifyEnableLl'");
    view = Utils.findRequiredView(source, R.id.toGoSetTv, "method 'onViewClicked'");
    view7f0a04c2 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive close together before
    // forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageCloseIv, "method 'onViewClicked'");
    view7f0a0318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.notifyEnableLl = null;

    // Clearing the listeners drops their references to the activity along with the stored views.
    view7f0a04c2.setOnClickListener(null);
    view7f0a04c2 = null;
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
