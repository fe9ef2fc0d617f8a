/*
 * Connects OrderFragment's three view fields to views found by id in the given root, and unbind
 * clears them again.
 */
package com.galrimex.zdh.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or, for the typed lookups, the view has
    // another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageRoot = Utils.findRequiredView(source, R.id.pageRoot, "field 'pageRoot'");
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.pageRoot = null;
  }
}
