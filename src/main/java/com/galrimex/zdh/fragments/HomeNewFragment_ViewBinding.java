/*
 * Connects a HomeNewFragment to the views in its layout: the constructor looks up five views by id
 * in the given root view, and unbind sets those fields back to null. Lookups fail when an id is
 * missing or a typed view has the wrong class. The fragment reads these fields from onLazyLoad
 * onward, so they must be bound first.
 */
package com.galrimex.zdh.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.HomeTabIndicator;

public class HomeNewFragment_ViewBinding implements Unbinder {
    private HomeNewFragment target;

    public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
        this.target = target;

        target.purchaseHeadIv = Utils.findRequiredViewAsType(source, R.id.purchaseHeadIv, "field 'purchaseHeadIv'", ImageView.class);
        target.indicatorHomeBgIv = Utils.findRequiredViewAsType(source, R.id.indicatorHomeBgIv, "field 'indicatorHomeBgIv'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pageRoot = Utils.findRequiredView(source, R.id.pageRoot, "field 'pageRoot'");
        target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.homeIndicator, "field 'homeIndicator'", HomeTabIndicator.class);
    }

    @Override
    public void unbind() {
        HomeNewFragment target = this.target;
        // The target is cleared before the fields, so unbinding works only once per binding and a
        // repeated call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchaseHeadIv = null;
        target.indicatorHomeBgIv = null;
        target.viewPager = null;
        target.pageRoot = null;
        target.homeIndicator = null;
    }
}
