/*
 * Builds the basic-info section of an integrator form as seven required components: company scale,
 * preferred industries, preferred crafts, company address, contact name, contact phone and
 * position. setData creates them from an Integrator, with blanks when it is null, and adds them to
 * intelBaseV; checkMust validates them and setParams maps each by key into the request's JSON
 * fields. setData must run before the other two, which walk the list it builds, and it returns
 * this for chaining.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Integrator;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;

import java.util.ArrayList;
import java.util.List;

/**
 @description 集成商-基本信息
 */
public class IntegratorBaseInfoView extends BaseView {
    SuperView intelBaseV;
    /**
     * Components in display order, read by checkMust and setParams.
     */
    List<View> itemCompList;

    public IntegratorBaseInfoView(Context context) {
        super(context);
    }

    public IntegratorBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegratorBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_integrator_base_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        intelBaseV=findViewById(R.id.intelBaseV);
    }

    public IntegratorBaseInfoView setData(Integrator info){
        // If the container was not found nothing is built and itemCompList keeps its previous
        // state.
        if (intelBaseV==null){
            return this;
        }

        if (itemCompList==null){
            itemCompList=new ArrayList<>();
        }
        // Both the list and the container are reset, so calling setData again replaces the rows
        // instead of appending.
        itemCompList.clear();
        intelBaseV.removeAllViews();

        itemCompList.add(new ScaleCompView(getContext(),new TsdComp()
                .setTitle("企业规模")
                .setKey(TsdComp.CompKey.QYGM)
                .setMust(true)
                .setValue(info==null?"":info.getCusScale())));

        // Industries and crafts carry both an id and a display name; each picker is sorted with a
        // selection limit of 3.
        itemCompList.add(new DataDictView(getContext(),new TsdComp()
                .setTitle("擅长行业")
                .setKey(TsdComp.CompKey.INDUSTRY)
                .setMust(true)
                .setId(info==null?"":info.getIndustryId())
                .setValue(info==null?"":info.getIndustryName()))
                .setSort(true)
                .setSelectCount(3));

        itemCompList.add(new DataDictView(getContext(),new TsdComp()
                .setTitle("擅长工艺")
                .setKey(TsdComp.CompKey.CRAFT)
                .setMust(true)
                .setId(info==null?"":info.getCraftId())
                .setValue(info==null?"":info.getCraftsName()))
                .setSort(true)
                .setSelectCount(3));

        // The address component gets a TsdArea even for null info, just with no fields set.
        TsdArea tsdArea=new TsdArea();
        if (info!=null){
            tsdArea.setAddress(info.getAddress());
            tsdArea.setArea(info.getArea());
            tsdArea.setPCode(info.getProvinceCode());
            tsdArea.setCCode(info.getCityCode());
        }
        itemCompList.add(new LbsAddressCompView(getContext(),new TsdComp()
                .setTitle("企业地址")
                .setKey(TsdComp.CompKey.FWDD)
                .setHint("请选择地址信息")
                .setMust(true)
                .setHideTitle(false)
                .setValue(tsdArea)));

        itemCompList.add(new InputCompView(getContext(),new TsdComp()
                .setTitle("联系人")
                .setKey(TsdComp.CompKey.LXR)
                .setMust(true)
                .setValue(info==null?"":info.getLinkName())));

        // Input type 3 is InputType.TYPE_CLASS_PHONE, and length 11 makes InputCompView install an
        // 11-character LengthFilter.
        itemCompList.add(new InputCompView(getContext(),new TsdComp()
                .setTitle("联系电话")
                .setKey(TsdComp.CompKey.PHONE)
                .setInputType(3)
                .setMust(true)
                .setValue(info==null?"":info.getPhoneNumber())
                .setLength(11)));

        itemCompList.add(new PositionCompView(getContext(),new TsdComp()
                .setTitle("职位")
                .setKey(TsdComp.CompKey.POSITION)
                .setHint("请选择联系人职位")
                .setMust(true)
                .setValue(info!=null?info.getPositionName():"")));

        intelBaseV.addViews(itemCompList);
        return this;
    }

    public boolean checkMust(){
        return BaseCompView.checkValues(itemCompList);
    }

    public void setParams(RequestParams params){
        BaseCompView compView;
        for (View view: itemCompList) {
            compView=(BaseCompView) view;
            switch (compView.getKey()){
                case QYGM:
                    params.getJsonParams().put("cusScale",compView.getValue().toString());
                    break;
                case INDUSTRY:
                    // Industry and craft send the id string from the DataDictView, not the
                    // displayed names.
                    params.getJsonParams().put("industryId",((DataDictView)compView).getIdStr());
                    break;
                case CRAFT:
                    params.getJsonParams().put("craftId",((DataDictView)compView).getIdStr());
                    break;
                case FWDD:
                    TsdArea tsdArea=(TsdArea) compView.getValue();
                    // Address fields are sent only when both province and city codes are present;
                    // otherwise none of the four keys is put, not even the area or address text.
                    if (tsdArea!=null&&!TextUtils.isEmpty(tsdArea.getPCode())&&!TextUtils.isEmpty(tsdArea.getCCode())){
                        params.getJsonParams().put("provinceCode",tsdArea.getPCode());
                        params.getJsonParams().put("cityCode",tsdArea.getCCode());
                        params.getJsonParams().put("area",tsdArea.getArea());
                        params.getJsonParams().put("address",tsdArea.getAddress());
                    }
                    break;
                case LXR:
                    params.getJsonParams().put("linkName",compView.getValue().toString());
                    break;
                case PHONE:
                    params.getJsonParams().put("phoneNumber",compView.getValue().toString());
                    break;
                case POSITION:
                    // Position sends the selected id rather than the shown name.
                    params.getJsonParams().put("contactsPositionId",((PositionCompView)compView).getPositionId());
                    break;
            }
        }
    }
}
