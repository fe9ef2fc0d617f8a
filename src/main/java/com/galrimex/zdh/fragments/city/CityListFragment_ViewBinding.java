/*
 * Assigns CityListFragment's five view fields from views found by id in the given root. unbind
 * sets them back to null, so the fragment holds no views after that.
 */
package com.galrimex.zdh.fragments.city;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.SideIndexBar;
import com.galrimex.zdh.views.components.CityPickerHeadView;

public class CityListFragment_ViewBinding implements Unbinder {
  private CityListFragment target;

  public CityListFragment_ViewBinding(CityListFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the layout or the view is not of the
    // requested class, so a layout change shows up as soon as binding runs.
    target.overlayTv = Utils.findRequiredViewAsType(source, R.id.overlayTv, "field 'overlayTv'", TextView.class);
    target.sideIndexBarV = Utils.findRequiredViewAsType(source, R.id.sideIndexBarV, "field 'sideIndexBarV'", SideIndexBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", CityPickerHeadView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    CityListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayTv = null;
    target.sideIndexBarV = null;
    target.mRecyclerView = null;
    target.headerView = null;
    target.appBarLayout = null;
  }
}
