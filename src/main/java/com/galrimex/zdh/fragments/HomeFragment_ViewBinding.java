/*
 * Connects a HomeFragment to the views in its layout: the constructor looks up five views by id in
 * the given root view and stores each in a field of the fragment, and unbind later sets those
 * fields back to null. Utils.findRequiredView fails when an id is missing. The typed lookups also
 * fail when the view's class does not match.
 */
package com.galrimex.zdh.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.pageRoot = Utils.findRequiredView(source, R.id.pageRoot, "field 'pageRoot'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.homeBgIv = Utils.findRequiredViewAsType(source, R.id.homeBgIv, "field 'homeBgIv'", ImageView.class);
    target.zwV = Utils.findRequiredViewAsType(source, R.id.zwV, "field 'zwV'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a binding can be unbound only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageRoot = null;
    target.appBarLayout = null;
    target.indicator = null;
    target.homeBgIv = null;
    target.zwV = null;
  }
}
