/*
 * ButterKnife-style binder that looks up each required view of `IntelHomeFragment` in the source
 * view and assigns it to the fragment's fields. It routes clicks on the enterprise-register button
 * and on the scroll-top icon through debouncing listeners to `onViewClicked`. `unbind` clears
 * everything again.
 */
package com.galrimex.zdh.fragments.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.IntegratorSearchView;
import com.galrimex.zdh.views.TsdSearchView;

public class IntelHomeFragment_ViewBinding implements Unbinder {
  private IntelHomeFragment target;

  /**
   * The clickable views are kept here so `unbind` can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View btnEnterpriseRegView;

  private View scrollTopView;

  public IntelHomeFragment_ViewBinding(IntelHomeFragment target, View source) {
    this.target = target;

    // A missing view fails immediately, and the message names the field that was being bound.
    target.integratorAppBar = Utils.findRequiredViewAsType(source, R.id.indicatorBarV, "field 'integratorAppBar'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnEnterpriseReg, "field 'btnEnterpriseReg' and method 'onViewClicked'");
    target.btnEnterpriseReg = Utils.castView(view, R.id.btnEnterpriseReg, "field 'btnEnterpriseReg'", AppCompatButton.class);
    btnEnterpriseRegView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchBarV = Utils.findRequiredViewAsType(source, R.id.searchBarV, "field 'searchBarV'", TsdSearchView.class);
    target.iSearchBar = Utils.findRequiredViewAsType(source, R.id.iSearchBar, "field 'iSearchBar'", IntegratorSearchView.class);
    view = Utils.findRequiredView(source, R.id.scrollTopIv, "field 'scrollTopIv' and method 'onViewClicked'");
    target.scrollTopIv = Utils.castView(view, R.id.scrollTopIv, "field 'scrollTopIv'", ImageView.class);
    scrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shadowV = Utils.findRequiredView(source, R.id.shadowV, "field 'shadowV'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntelHomeFragment target = this.target;
    // Unbinding twice is rejected, since `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integratorAppBar = null;
    target.btnEnterpriseReg = null;
    target.searchBarV = null;
    target.iSearchBar = null;
    target.scrollTopIv = null;
    target.shadowV = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the fragment.
    btnEnterpriseRegView.setOnClickListener(null);
    btnEnterpriseRegView = null;
    scrollTopView.setOnClickListener(null);
    scrollTopView = null;
  }
}
