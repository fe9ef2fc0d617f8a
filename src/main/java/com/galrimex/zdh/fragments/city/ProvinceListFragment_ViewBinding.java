/*
 * Assigns ProvinceListFragment's list view and header view from the given root, and unbind clears
 * them.
 */
package com.galrimex.zdh.fragments.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.ProvinceHeadView;

public class ProvinceListFragment_ViewBinding implements Unbinder {
  private ProvinceListFragment target;

  public ProvinceListFragment_ViewBinding(ProvinceListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.provinceHeadView = Utils.findRequiredViewAsType(source, R.id.provinceHeadView, "field 'provinceHeadView'", ProvinceHeadView.class);
  }

  @Override
  public void unbind() {
    ProvinceListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment keeps no view references.
    target.recyclerView = null;
    target.provinceHeadView = null;
  }
}
