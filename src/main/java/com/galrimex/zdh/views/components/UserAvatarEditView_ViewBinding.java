/*
 * Connects UserAvatarEditView's fields and click handler to views found under a source view, and
 * undoes this in unbind. The constructor looks up the title, image and root views, throwing if any
 * is missing. It routes root clicks through a debouncing listener to onViewClicked. unbind clears
 * the target's fields and the listener, and it may run only once.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class UserAvatarEditView_ViewBinding implements Unbinder {
  private UserAvatarEditView target;

  private View avatarCompRootView;

  public UserAvatarEditView_ViewBinding(UserAvatarEditView target) {
    // Uses the target view itself as the root to search for children.
    this(target, target);
  }

  public UserAvatarEditView_ViewBinding(final UserAvatarEditView target, View source) {
    this.target = target;

    View view;
    target.avatarTitleTv = Utils.findRequiredViewAsType(source, R.id.avatarTitleTv, "field 'avatarTitleTv'", TextView.class);
    target.avatarContentIv = Utils.findRequiredViewAsType(source, R.id.avatarContentIv, "field 'avatarContentIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.avatarCompRoot, "method 'onViewClicked'");
    avatarCompRootView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot open
    // the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAvatarEditView target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarTitleTv = null;
    target.avatarContentIv = null;

    avatarCompRootView.setOnClickListener(null);
    avatarCompRootView = null;
  }
}
