/*
 * Binds the four views of PurchaseEntryListFragment's layout to its fields and sends debounced
 * taps on loadMoreTv to onViewClick. unbind nulls those fields, detaches that listener and throws
 * if it is called a second time.
 */
package com.galrimex.zdh.fragments.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class PurchaseEntryListFragment_ViewBinding implements Unbinder {
  private PurchaseEntryListFragment target;

  /**
   * Held so unbind can remove the click listener, which captures the fragment.
   */
  private View loadMoreView;

  public PurchaseEntryListFragment_ViewBinding(final PurchaseEntryListFragment target,
      View source) {
    this.target = target;

    View view;
    target.headTipsTv = Utils.findRequiredViewAsType(source, R.id.headTipsTv, "field 'headTipsTv'", TextView.class);
    target.jscBmTv = Utils.findRequiredViewAsType(source, R.id.jscBmTv, "field 'jscBmTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.loadMoreTv, "field 'loadMoreTv' and method 'onViewClick'");
    target.loadMoreTv = Utils.castView(view, R.id.loadMoreTv, "field 'loadMoreTv'", TextView.class);
    loadMoreView = view;
    // Debouncing drops further taps until the main thread re-enables clicks, so a quick double tap
    // advances page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseEntryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTipsTv = null;
    target.jscBmTv = null;
    target.recyclerView = null;
    target.loadMoreTv = null;

    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
  }
}
