/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes loadMoreTv
 * clicks to onViewClick through a debouncing listener. The constructor does all the lookups and
 * wiring, and unbind undoes them exactly once.
 */
package com.galrimex.zdh.fragments.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PurchaseRecommendListFragment_ViewBinding implements Unbinder {
  private PurchaseRecommendListFragment target;

  /**
   * Keeps the loadMoreTv view so unbind can remove its click listener after the fragment's field
   * is cleared.
   */
  private View view7f0a02e6;

  public PurchaseRecommendListFragment_ViewBinding(final PurchaseRecommendListFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when the layout lacks the id or
    // holds the wrong view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.loadMoreTv, "field 'loadMoreTv' and method 'onViewClick'");
    target.loadMoreTv = Utils.castView(view, R.id.loadMoreTv, "field 'loadMoreTv'", TextView.class);
    view7f0a02e6 = view;
    // The debouncing listener drops clicks that come too quickly after one another, which limits
    // stacked load-more requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tjBmTv = Utils.findRequiredViewAsType(source, R.id.tjBmTv, "field 'tjBmTv'", TextView.class);
    target.yqNumTv = Utils.findRequiredViewAsType(source, R.id.yqNumTv, "field 'yqNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseRecommendListFragment target = this.target;
    // A second unbind throws instead of failing silently on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadMoreTv = null;
    target.tjBmTv = null;
    target.yqNumTv = null;

    view7f0a02e6.setOnClickListener(null);
    view7f0a02e6 = null;
  }
}
