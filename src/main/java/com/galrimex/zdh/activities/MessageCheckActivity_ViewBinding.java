/*
 * Binds MessageCheckActivity's title bar and progress bar by id, throwing if either is missing or
 * of another type. unbind nulls both fields; only fields are bound, so there are no listeners to
 * detach. A second unbind throws.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

public class MessageCheckActivity_ViewBinding implements Unbinder {
  private MessageCheckActivity target;

  public MessageCheckActivity_ViewBinding(MessageCheckActivity target) {
    // Uses the window decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCheckActivity_ViewBinding(MessageCheckActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.pageLoadingPb = Utils.findRequiredViewAsType(source, R.id.pageLoadingPb, "field 'pageLoadingPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MessageCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pageLoadingPb = null;
  }
}
