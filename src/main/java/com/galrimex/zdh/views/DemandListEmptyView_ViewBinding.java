/*
 * Fills the bannerGroupView field of a DemandListEmptyView from the bannerGroupEmptyV id and
 * clears it again on unbind. The lookup throws if that id is missing or is not a BannerGroupView.
 */
package com.galrimex.zdh.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrimex.zdh.R;

public class DemandListEmptyView_ViewBinding implements Unbinder {
    private DemandListEmptyView target;

    public DemandListEmptyView_ViewBinding(DemandListEmptyView target){
        this(target, target);
    }

    public DemandListEmptyView_ViewBinding(DemandListEmptyView target, View source){
        this.target = target;

        target.bannerGroupView = Utils.findRequiredViewAsType(source, R.id.bannerGroupEmptyV, "field 'bannerGroupView'", BannerGroupView.class);
    }

    @Override
    public void unbind(){
        DemandListEmptyView target = this.target;
        // Unbinding a second time throws, because target was already cleared on the first call.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;

            target.bannerGroupView = null;
        }
    }
}
