/*
 * Connects HomeTabIndicator to its layout. The constructor finds each required view by id, casts
 * it to the field's type and stores it in the target. It also attaches debouncing click listeners
 * that forward to onViewClicked for the two tab containers and the message frame. unbind reverses
 * this and can run only once.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class HomeTabIndicator_ViewBinding implements Unbinder {
  private HomeTabIndicator target;

  private View homeTabTwoLlView;

  private View homeTabOneLlView;

  private View homeMessageFlView;

  public HomeTabIndicator_ViewBinding(HomeTabIndicator target) {
    // The single-argument form uses the indicator itself as the view tree to search.
    this(target, target);
  }

  public HomeTabIndicator_ViewBinding(final HomeTabIndicator target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when an id is absent, so the layout
    // must hold every view listed here.
    target.homeTabOneTv = Utils.findRequiredViewAsType(source, R.id.homeTabOneTv, "field 'homeTabOneTv'", TextView.class);
    target.homeTabOneRedIv = Utils.findRequiredViewAsType(source, R.id.homeTabOneRedIv, "field 'homeTabOneRedIv'", ImageView.class);
    target.homeTabOneLine = Utils.findRequiredView(source, R.id.homeTabOneLine, "field 'homeTabOneLine'");
    target.homeTabTwoTv = Utils.findRequiredViewAsType(source, R.id.homeTabTwoTv, "field 'homeTabTwoTv'", TextView.class);
    target.tabRedPointTv = Utils.findRequiredViewAsType(source, R.id.tabRedPointTv, "field 'tabRedPointTv'", TextView.class);
    target.homeTabTwoLine = Utils.findRequiredView(source, R.id.homeTabTwoLine, "field 'homeTabTwoLine'");
    target.homeMessageIv = Utils.findRequiredViewAsType(source, R.id.homeMessageIv, "field 'homeMessageIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homeTabTwoLl, "field 'homeTabTwoLl' and method 'onViewClicked'");
    target.homeTabTwoLl = Utils.castView(view, R.id.homeTabTwoLl, "field 'homeTabTwoLl'", LinearLayout.class);
    // Keeping the clickable views lets unbind detach their listeners after the target's fields are
    // cleared.
    homeTabTwoLlView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeTabOneLl, "field 'homeTabOneLl' and method 'onViewClicked'");
    target.homeTabOneLl = Utils.castView(view, R.id.homeTabOneLl, "field 'homeTabOneLl'", LinearLayout.class);
    homeTabOneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // homeMessageFl has no field, only the click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.homeMessageFl, "method 'onViewClicked'");
    homeMessageFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTabIndicator target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabOneTv = null;
    target.homeTabOneRedIv = null;
    target.homeTabOneLine = null;
    target.homeTabTwoTv = null;
    target.tabRedPointTv = null;
    target.homeTabTwoLine = null;
    target.homeMessageIv = null;
    target.homeTabTwoLl = null;
    target.homeTabOneLl = null;

    // The listeners are removed so the views no longer hold this binding, and through it the
    // indicator.
    homeTabTwoLlView.setOnClickListener(null);
    homeTabTwoLlView = null;
    homeTabOneLlView.setOnClickListener(null);
    homeTabOneLlView = null;
    homeMessageFlView.setOnClickListener(null);
    homeMessageFlView = null;
  }
}
