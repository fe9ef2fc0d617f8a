/*
 * Wires BannerGroupView's banner field to the view with id bannerV found in the source view, and
 * nulls that field again on unbind.
 */
package com.galrimex.zdh.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;
import com.youth.banner.Banner;

public class BannerGroupView_ViewBinding implements Unbinder {
    private BannerGroupView target;

    public BannerGroupView_ViewBinding(BannerGroupView target) {
        // Uses the target view itself as the root to search for the banner.
        this(target, target);
    }

    public BannerGroupView_ViewBinding(BannerGroupView target, View source) {
        this.target = target;

        target.bannerV = Utils.findRequiredViewAsType(source, R.id.bannerV, "field 'bannerV'", Banner.class);
    }

    @Override
    public void unbind() {
        BannerGroupView target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerV = null;
    }
}
