/*
 * Shows three required ability pickers for an integrator: project capacity, engineering staff size
 * and annual turnover. setData rebuilds them from an Integrator, or with empty values when it is
 * null; checkMust validates them and setParams copies their values into the request's JSON.
 * setData has to run first, since the other two iterate the list it creates.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.TsdComp;

import java.util.ArrayList;
import java.util.List;

public class IntegratorAbilityView extends BaseView {
    SuperView abilityListView;
    /**
     * The same components in the order added to abilityListView, kept so validation and parameter
     * mapping need not read the view hierarchy.
     */
    List<View> itemCompList;

    public IntegratorAbilityView(Context context) {
        super(context);
    }

    public IntegratorAbilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegratorAbilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_integrator_ability;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        abilityListView=findViewById(R.id.abilityListView);
    }

    public void setData(Integrator info){
        if (abilityListView==null){
            return;
        }

        if (itemCompList==null){
            itemCompList=new ArrayList<>();
        }
        // Clearing both the list and the container lets setData run again without stacking
        // duplicate rows.
        itemCompList.clear();
        abilityListView.removeAllViews();

        // Types 0, 1 and 2 pair with the CJNL, RYGM and NYYE keys that setParams maps to ability,
        // scale and turnover.
        itemCompList.add(new AbilityCompView(getContext(),new TsdComp()
                .setTitle("项目承接能力")
                .setKey(TsdComp.CompKey.CJNL)
                .setHint("请选择")
                .setMust(true)
                .setValue(info==null?"":info.getAbility()))
                .setType(0));

        itemCompList.add(new AbilityCompView(getContext(),new TsdComp()
                .setTitle("工程人员规模")
                .setKey(TsdComp.CompKey.RYGM)
                .setHint("请选择")
                .setMust(true)
                .setValue(info==null?"":info.getScale()))
                .setType(1));

        itemCompList.add(new AbilityCompView(getContext(),new TsdComp()
                .setTitle("年营业额")
                .setKey(TsdComp.CompKey.NYYE)
                .setHint("请选择")
                .setMust(true)
                .setValue(info==null?"":info.getTurnover()))
                .setType(2));

        abilityListView.addViews(itemCompList);
    }

    public boolean checkMust(){
        return BaseCompView.checkValues(itemCompList);
    }

    public void setParams(RequestParams params){
        BaseCompView compView;
        for (View view: itemCompList) {
            compView=(BaseCompView) view;
            switch (compView.getKey()){
                case CJNL:
                    // Each value is sent in its toString form.
                    params.getJsonParams().put("ability",compView.getValue().toString());
                    break;
                case RYGM:
                    params.getJsonParams().put("scale",compView.getValue().toString());
                    break;
                case NYYE:
                    params.getJsonParams().put("turnover",compView.getValue().toString());
                    break;
            }
        }
    }
}
