/*
 * Binds RankListActivity's eleven view fields by id and attaches a debouncing click listener to
 * each of the two publish buttons, both calling onViewClicked. Every lookup is required, so a
 * layout missing any of these ids fails during binding rather than later. unbind nulls the fields,
 * detaches both listeners, and throws if called a second time.
 */
package com.galrimex.zdh.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  /**
   * The two button views are held here because unbind nulls the activity's fields before it
   * removes these listeners.
   */
  private View view7f0a03bf;

  private View view7f0a03c0;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    // Without a root view, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mineHeadBgIv = Utils.findRequiredViewAsType(source, R.id.mineHeadBgIv, "field 'mineHeadBgIv'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // pageRoot and bannerHeaderLl are declared as plain Views, so they need no cast.
    target.pageRoot = Utils.findRequiredView(source, R.id.pageRoot, "field 'pageRoot'");
    target.bannerHeaderLl = Utils.findRequiredView(source, R.id.bannerHeaderLl, "field 'bannerHeaderLl'");
    target.mineHeadBgView = Utils.findRequiredViewAsType(source, R.id.mineHeadBgView, "field 'mineHeadBgView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pubV1, "field 'pubV1' and method 'onViewClicked'");
    target.pubV1 = view;
    view7f0a03bf = view;
    // Both buttons share one handler, and onViewClicked tells them apart by id. The debouncing
    // listener drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pubV2, "field 'pubV2' and method 'onViewClicked'");
    target.pubV2 = view;
    view7f0a03c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleBar = null;
    target.indicator = null;
    target.viewPager = null;
    target.mineHeadBgIv = null;
    target.appBarLayout = null;
    target.pageRoot = null;
    target.bannerHeaderLl = null;
    target.mineHeadBgView = null;
    target.pubV1 = null;
    target.pubV2 = null;

    // The anonymous listeners capture the activity, so they are detached to drop the buttons'
    // references back to it.
    view7f0a03bf.setOnClickListener(null);
    view7f0a03bf = null;
    view7f0a03c0.setOnClickListener(null);
    view7f0a03c0 = null;
  }
}
