/*
 * An empty-list view whose layout holds a BannerGroupView. On creation it binds that field through
 * ButterKnife and starts the banner in integrator mode.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrimex.zdh.R;
import com.galrimex.zdh.views.components.BaseView;

public class DemandListEmptyView extends BaseView {
    @BindView(R.id.bannerGroupEmptyV)
    BannerGroupView bannerGroupView;

    public DemandListEmptyView(Context context){
        super(context);
    }

    public DemandListEmptyView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public DemandListEmptyView(Context context, AttributeSet attributeSet, int pStyle){
        super(context, attributeSet, pStyle);
    }

    protected void onCreate(){
        super.onCreate();
        // Binding must come before the next line, since bannerGroupView is null until it runs.
        ButterKnife.bind(this, getRootView());
        // setIntegrator returns the banner itself, so start is called on the same instance.
        bannerGroupView.setIntegrator(true).start();
    }

    protected int getCompLayoutId(){
        return R.layout.view_demand_list_empty;
    }
}
