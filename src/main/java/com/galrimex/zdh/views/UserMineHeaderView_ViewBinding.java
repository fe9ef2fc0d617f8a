/*
 * Connects UserMineHeaderView's fields and its click handler to views found under a source view,
 * and undoes that in unbind. The constructor looks up each id as a required view and stores ten
 * views on the target's fields. It gives eight clickable views a debouncing listener that calls
 * onViewClicked and keeps those eight in its own fields, so unbind can remove their listeners.
 * unbind works once: it clears the target's fields and the listeners, and a second call throws.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class UserMineHeaderView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  private UserMineHeaderView target;

  /**
   * Each of these eight fields holds one clickable view so unbind can detach its listener; this
   * one holds the minePhoneTv view.
   */
  private View view7f0a031e;

  private View view7f0a01ac;

  private View view7f0a023f;

  private View view7f0a023a;

  private View view7f0a013e;

  private View view7f0a039e;

  private View view7f0a02b7;

  private View view7f0a01b5;

  public UserMineHeaderView_ViewBinding(UserMineHeaderView target) {
    // The target itself is the root that every id is searched under.
    this(target, target);
  }

  public UserMineHeaderView_ViewBinding(final UserMineHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.minePhoneTv, "field 'minePhoneTv' and method 'onViewClicked'");
    // castView checks that the view is a TextView and throws with the field name if it is not.
    target.minePhoneTv = Utils.castView(view, R.id.minePhoneTv, "field 'minePhoneTv'", TextView.class);
    view7f0a031e = view;
    // The debouncing listener drops a repeat click that arrives right after one is handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editUserTv, "field 'editUserTv' and method 'onViewClicked'");
    target.editUserTv = Utils.castView(view, R.id.editUserTv, "field 'editUserTv'", TextView.class);
    view7f0a01ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener and no stored copy, so unbind only nulls their fields.
    target.enterpriseTypeTv = Utils.findRequiredViewAsType(source, R.id.enterpriseTypeTv, "field 'enterpriseTypeTv'", TextView.class);
    target.enrollNumTv = Utils.findRequiredViewAsType(source, R.id.enrollNumTv, "field 'enrollNumTv'", TextView.class);
    target.praiseNumTv = Utils.findRequiredViewAsType(source, R.id.praiseNumTv, "field 'praiseNumTv'", TextView.class);
    target.joinNumTv = Utils.findRequiredViewAsType(source, R.id.joinNumTv, "field 'joinNumTv'", TextView.class);
    target.consultNumTv = Utils.findRequiredViewAsType(source, R.id.consultNumTv, "field 'consultNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headUploadFl, "field 'headUploadFl' and method 'onViewClicked'");
    // headUploadFl is typed as a plain View, so it needs no cast.
    target.headUploadFl = view;
    view7f0a023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headIv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.headIv, "field 'headIv'", ImageView.class);
    view7f0a023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jjrTagTv = Utils.findRequiredViewAsType(source, R.id.jjrTagTv, "field 'jjrTagTv'", TextView.class);
    // The four row views have no field on the target; they are kept here only so their listeners
    // can be removed.
    view = Utils.findRequiredView(source, R.id.consultLl, "method 'onViewClicked'");
    view7f0a013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.praiseLl, "method 'onViewClicked'");
    view7f0a039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinLl, "method 'onViewClicked'");
    view7f0a02b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enrollLl, "method 'onViewClicked'");
    view7f0a01b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserMineHeaderView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, which works on the local copy.
    this.target = null;

    // After this, the target's own null checks skip these views.
    target.minePhoneTv = null;
    target.editUserTv = null;
    target.enterpriseTypeTv = null;
    target.enrollNumTv = null;
    target.praiseNumTv = null;
    target.joinNumTv = null;
    target.consultNumTv = null;
    target.headUploadFl = null;
    target.headIv = null;
    target.jjrTagTv = null;

    // Removing the listeners stops the views from holding the target through onViewClicked.
    view7f0a031e.setOnClickListener(null);
    view7f0a031e = null;
    view7f0a01ac.setOnClickListener(null);
    view7f0a01ac = null;
    view7f0a023f.setOnClickListener(null);
    view7f0a023f = null;
    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
    view7f0a013e.setOnClickListener(null);
    view7f0a013e = null;
    view7f0a039e.setOnClickListener(null);
    view7f0a039e = null;
    view7f0a02b7.setOnClickListener(null);
    view7f0a02b7 = null;
    view7f0a01b5.setOnClickListener(null);
    view7f0a01b5 = null;
  }
}
