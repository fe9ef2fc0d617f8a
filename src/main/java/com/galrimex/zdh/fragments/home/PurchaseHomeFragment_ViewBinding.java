/*
 * Connects a PurchaseHomeFragment to the views of its layout and later undoes that connection. The
 * constructor looks up each required view by id in `source` and stores it in the fragment's
 * fields. It also sends clicks on three views to the fragment's single `onViewClicked`. Those
 * three clickable views are also kept in this object's own fields, so `unbind` can remove their
 * listeners. `unbind` clears the fragment's fields and listeners, and it may succeed only once.
 */
package com.galrimex.zdh.fragments.home;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.BannerGroupView;
import com.galrimex.zdh.views.TsdSearchView;
import com.galrimex.zdh.views.components.PurchaseHomeView;

public class PurchaseHomeFragment_ViewBinding implements Unbinder {
  private PurchaseHomeFragment target;

  /**
   * Kept only so `unbind` can detach the click listener from this view.
   */
  private View backTopIvView;

  private View pubBtnTvView;

  private View purchasePubView;

  public PurchaseHomeFragment_ViewBinding(final PurchaseHomeFragment target, View source) {
    this.target = target;

    View view;
    target.phV = Utils.findRequiredViewAsType(source, R.id.phV, "field 'phV'", PurchaseHomeView.class);
    target.searchBarV = Utils.findRequiredViewAsType(source, R.id.searchBarV, "field 'searchBarV'", TsdSearchView.class);
    target.purchaseAppBar = Utils.findRequiredViewAsType(source, R.id.purchaseAppBar, "field 'purchaseAppBar'", AppBarLayout.class);
    target.shadowV = Utils.findRequiredView(source, R.id.shadowV, "field 'shadowV'");
    target.bannerGroupV = Utils.findRequiredViewAsType(source, R.id.bannerGroupV, "field 'bannerGroupV'", BannerGroupView.class);
    // The description string is used in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.backTopIv, "field 'backTopIv' and method 'onViewClicked'");
    target.backTopIv = Utils.castView(view, R.id.backTopIv, "field 'backTopIv'", ImageView.class);
    backTopIvView = view;
    // Every click listener forwards to the same fragment method, so `onViewClicked` must tell the
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The fragment has no field for this view; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.pubBtnTv, "method 'onViewClicked'");
    pubBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchasePubV, "method 'onViewClicked'");
    purchasePubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseHomeFragment target = this.target;
    // A second call to `unbind` finds `target` already null and throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phV = null;
    target.searchBarV = null;
    target.purchaseAppBar = null;
    target.shadowV = null;
    target.bannerGroupV = null;
    target.backTopIv = null;
    target.refreshLayout = null;

    // The anonymous listeners hold a reference to the fragment, so removing them lets the fragment
    // be released while the views live on.
    backTopIvView.setOnClickListener(null);
    backTopIvView = null;
    pubBtnTvView.setOnClickListener(null);
    pubBtnTvView = null;
    purchasePubView.setOnClickListener(null);
    purchasePubView = null;
  }
}
