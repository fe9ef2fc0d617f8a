/*
 * Connects CityPickerHeadView's fields and click handling to views found under a source view, and
 * undoes all of it in unbind.
 */
package com.galrimex.zdh.views.components;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class CityPickerHeadView_ViewBinding implements Unbinder {
  private CityPickerHeadView target;

  private View hotCityLoadingTvView;

  private View locationContainerLlView;

  public CityPickerHeadView_ViewBinding(CityPickerHeadView target) {
    // The target itself serves as the view tree to search.
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing, naming the field or method in the message. Both
   * clickable views route through a debouncing listener to onViewClick, which then switches on the
   * view id.
   */
  public CityPickerHeadView_ViewBinding(final CityPickerHeadView target, View source) {
    this.target = target;

    View view;
    target.locationNameTv = Utils.findRequiredViewAsType(source, R.id.locationNameTv, "field 'locationNameTv'", TextView.class);
    target.locationFailLl = Utils.findRequiredView(source, R.id.locationFailLl, "field 'locationFailLl'");
    target.hotListV = Utils.findRequiredViewAsType(source, R.id.hotListV, "field 'hotListV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hotCityLoadingTv, "field 'hotCityLoadingTv' and method 'onViewClick'");
    target.hotCityLoadingTv = Utils.castView(view, R.id.hotCityLoadingTv, "field 'hotCityLoadingTv'", TextView.class);
    // Kept so that unbind can detach the listener later.
    hotCityLoadingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationContainerLl, "method 'onViewClick'");
    locationContainerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CityPickerHeadView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationNameTv = null;
    target.locationFailLl = null;
    target.hotListV = null;
    target.hotCityLoadingTv = null;

    // Listeners are removed so the views no longer hold references back to the target.
    hotCityLoadingTvView.setOnClickListener(null);
    hotCityLoadingTvView = null;
    locationContainerLlView.setOnClickListener(null);
    locationContainerLlView = null;
  }
}
