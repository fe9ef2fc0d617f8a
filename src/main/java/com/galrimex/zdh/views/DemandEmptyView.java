/*
 * An empty-state placeholder whose button action depends on a role flag. When integrator mode is
 * on, the button posts a CHANGE_INTEGRATOR_STATE_PAGE event on the default EventBus; otherwise it
 * opens the "/tsd/purchase/pub" route through ARouter. setIntegrator updates the flag and both
 * texts, but before onCreate only the flag takes effect and the layout's default texts remain.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.views.components.BaseView;

import org.greenrobot.eventbus.EventBus;

public class DemandEmptyView extends BaseView {
    TextView demandEmptyTv;
    TextView demandBtnTv;
    boolean isIntegrator;

    public DemandEmptyView(Context context){
        super(context);
    }

    public DemandEmptyView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public DemandEmptyView(Context context, AttributeSet attributeSet, int pStyle){
        super(context, attributeSet, pStyle);
    }

    protected void onCreate(){
        super.onCreate();
        demandEmptyTv = (TextView)findViewById(R.id.demandEmptyTv);
        demandBtnTv = (TextView)findViewById(R.id.demandBtnTv);
        demandBtnTv.setOnClickListener(view->{
            // The flag is read at tap time, so a later setIntegrator changes what the button does.
            if(isIntegrator){
                EventBus.getDefault().post(new MessageEvent(Conf.Event.CHANGE_INTEGRATOR_STATE_PAGE));
            }else{
                ARouter.getInstance().build("/tsd/purchase/pub").navigation();
            }
        });
    }

    public DemandEmptyView setIntegrator(boolean b){
        isIntegrator = b;
        if(demandEmptyTv != null){
            // The message reads roughly "no projects joined yet" for integrators and "no inquiry
            // projects published yet" otherwise.
            demandEmptyTv.setText(isIntegrator ? "您还没有参与过项目" : "您还没有发布过询价项目");
        }
        if(demandBtnTv != null){
            demandBtnTv.setText(isIntegrator ? "去找商机项目" : "立即发布项目");
        }
        return this;
    }

    protected int getCompLayoutId(){
        return R.layout.view_demand_empty;
    }
}
