/*
 * Binds IntegratorSearchView to its layout. The two filter views are looked up as fields only, the
 * city and search text views are both fields and click targets, and the filter container is a
 * click target only. Every click goes through a debouncing listener to the same onViewClicked,
 * which tells the views apart by id. The three clickable views are kept so that unbind can remove
 * their listeners.
 */
package com.galrimex.zdh.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class IntegratorSearchView_ViewBinding implements Unbinder {
  private IntegratorSearchView target;

  private View iCityView;

  private View iSearchView;

  private View iFilterLlView;

  public IntegratorSearchView_ViewBinding(IntegratorSearchView target) {
    this(target, target);
  }

  public IntegratorSearchView_ViewBinding(final IntegratorSearchView target, View source) {
    this.target = target;

    View view;
    target.iFilterTv = Utils.findRequiredViewAsType(source, R.id.iFilterTv, "field 'iFilterTv'", TextView.class);
    target.iFilterIv = Utils.findRequiredViewAsType(source, R.id.iFilterIv, "field 'iFilterIv'", ImageView.class);
    // The description string goes into the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iCityTv, "field 'iCityTv' and method 'onViewClicked'");
    target.iCityTv = Utils.castView(view, R.id.iCityTv, "field 'iCityTv'", TextView.class);
    iCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iSearchTv, "field 'iSearchTv' and method 'onViewClicked'");
    target.iSearchTv = Utils.castView(view, R.id.iSearchTv, "field 'iSearchTv'", TextView.class);
    iSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iFilterLl has no field on the target, so only the view reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iFilterLl, "method 'onViewClicked'");
    iFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegratorSearchView target = this.target;
    // Stops a second unbind, which would otherwise dereference views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iFilterTv = null;
    target.iFilterIv = null;
    target.iCityTv = null;
    target.iSearchTv = null;

    iCityView.setOnClickListener(null);
    iCityView = null;
    iSearchView.setOnClickListener(null);
    iSearchView = null;
    iFilterLlView.setOnClickListener(null);
    iFilterLlView = null;
  }
}
