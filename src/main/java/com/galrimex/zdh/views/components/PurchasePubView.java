/*
 * Builds and hosts the form sections for publishing a purchase demand, then validates them and
 * turns their values into request parameters. Callers build one of three view lists from an
 * optional Demand and pass it to setList to fill subListV. Later calls to checkMust and
 * setParamValue both walk the children of subListV. Every component reports its edits back through
 * onDraft, which merges them into the demand draft kept by TsdCache unless the view is in edit or
 * republish mode. Activity results are passed on to each child so that pickers which open other
 * screens can receive their data.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.Supplement;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.StringUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.ValidateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class PurchasePubView extends BaseView implements BaseCompView.OnDraftChangedListener{
    LinearLayout titleLL;
    TextView purchaseTitleTv,purchaseTitleTipsTv;
    /**
     * Container that receives the component views from setList; validation, parameter export and
     * result forwarding all read its children, so only views added here take part.
     */
    SuperView subListV;

    /**
     * Demand that the last section was built from; onDraft replaces it with the cached draft on
     * each change.
     */
    Demand demand;
    /**
     * isEdit and isRepublic must be set before getPurchaseInfoList runs, because the address
     * component reads them once at build time; both also switch off draft saving in onDraft.
     * isCache turns true after the first draft change to a field other than the address.
     */
    boolean isEdit,isRepublic,isCache;

    public PurchasePubView(Context context) {
        super(context);
    }

    public PurchasePubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchasePubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleLL = findViewById(R.id.titleLL);
        purchaseTitleTv = findViewById(R.id.purchaseTitleTv);
        purchaseTitleTipsTv = findViewById(R.id.purchaseTitleTipsTv);
        subListV = findViewById(R.id.subListV);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_purchase_pub;
    }

    /**
     * Each setter here returns this for chaining and leaves alone any child view that onCreate did
     * not find.
     */
    public PurchasePubView hideTitleBar(){
        if (titleLL != null)
            titleLL.setVisibility(GONE);
        return this;
    }

    public PurchasePubView setTitle(String title){
        if (purchaseTitleTv != null)
            purchaseTitleTv.setText(title);
        return this;
    }

    public PurchasePubView setTitleTips(String tips){
        if (purchaseTitleTipsTv != null)
            purchaseTitleTipsTv.setText(tips);
        return this;
    }

    public PurchasePubView setList(List<View> views){
        if (subListV != null)
            subListV.addViews(views);
        return this;
    }

    /**
     * These flags are only stored; they affect views built afterwards and every later onDraft
     * call.
     */
    public PurchasePubView setEditable(boolean b){
        isEdit = b;
        return this;
    }

    public PurchasePubView setRepublic(boolean b){
        isRepublic = b;
        return this;
    }

    /**
     * Tells callers whether this view has saved a draft change; a change to the address alone does
     * not count.
     */
    public boolean isCache() {
        return isCache;
    }

    /**
     * @return PurchaseBaseViews
     */
    public List<View> getPurchaseBaseViews(Demand demand){
        // Each builder stores the demand and fills every field from it. With a null demand the
        // text fields start as empty strings and the supplement list starts as null. Every
        // component registers this view as its draft listener.
        this.demand = demand;
        List<View> views = new ArrayList<>();
        views.add(new InputCompView(getContext(),new TsdComp().setTitle("产品名称\t\t\t\t\t").setKey(TsdComp.CompKey.PRODUCT_NAME).setMust(true).setHint("比如：手机中框").setValue(demand == null ? "" : demand.getProductName())).setOnDraftChangedListener(this));
        views.add(new InputCompView(getContext(),new TsdComp().setTitle("生产节拍要求").setKey(TsdComp.CompKey.PRODUCE_BEAT).setMust(true).setHint("比如：30s/pcs").setValue(demand == null ? "" : demand.getProduceBeat())).setOnDraftChangedListener(this));
        views.add(new MoreInputCompView(getContext(),new TsdComp().setTitle("需求描述").setKey(TsdComp.CompKey.XQMS).setMust(true).setHint("产品生产周期流程描述，比如：配合注塑机和机器人完成手机中框钢片的自动上料，定位和埋入，产品一出二").setValue(demand == null ? "" : demand.getDescription())).setOnDraftChangedListener(this));
        views.add(new DataDictView(getContext(),new TsdComp().setTitle("项目所属行业").setKey(TsdComp.CompKey.INDUSTRY).setHint(" ").setMust(true).setId(demand == null ? "" : demand.getIndustryId()).setValue(demand == null ? "" : demand.getIndustryName())).setOnDraftChangedListener(this));
        views.add(new DataDictView(getContext(),new TsdComp().setTitle("项目所需工艺").setKey(TsdComp.CompKey.CRAFT).setMust(true).setHint(" ").setId(demand == null ? "" : demand.getCraftsId()).setValue(demand == null ? "" : demand.getCraftsName())).setOnDraftChangedListener(this));
        // The stored delivery time is converted with StringUtils.netTimeToLocal before display,
        // while onDraft saves the picked value back as it arrives.
        views.add(new DatePickerCompView(getContext(),new TsdComp().setTitle("请选择项目预计上线时间").setKey(TsdComp.CompKey.QWJHRQ).setMust(true).setHint(" ").setHideTitle(false).setValue(demand == null ? "" : StringUtils.netTimeToLocal(demand.getDeliveryTime()))).setOnDraftChangedListener(this));
        // Input type 2 is Android's number class and 3, used by the phone field below, is its
        // phone class, so each keyboard matches the field's content.
        views.add(new InputCompView(getContext(),new TsdComp().setTitle("现阶段人工数量（人）").setKey(TsdComp.CompKey.LABOR_NUMBER).setMust(true).setInputType(2).setHint("比如：15").setValue(demand != null ? demand.getLaborNumber() : "")).setOnDraftChangedListener(this));
        views.add(new SupplementCompView(getContext(), new TsdComp().setTitle("现场资料").setMust(true).setKey(TsdComp.CompKey.ANY_FILE).setValue(demand == null ? null : demand.getSuppFile())).setOnDraftChangedListener(this));

        return views;
    }

    /**
     * @return PurchaseInfoList
     */
    public List<View> getPurchaseInfoList(Demand demand){
        this.demand = demand;
        List<View> views = new ArrayList<>();
        views.add(new InputCompView(getContext(),new TsdComp().setTitle("客户企业名称").setKey(TsdComp.CompKey.QYMC).setMust(true).setValue(demand == null ? "" : demand.getCusName())).setOnDraftChangedListener(this));
        views.add(new InputCompView(getContext(),new TsdComp().setTitle("客户联系人").setKey(TsdComp.CompKey.LXR).setMust(true).setValue(demand == null ? "" : demand.getContactName())).setOnDraftChangedListener(this));
        views.add(new InputCompView(getContext(),new TsdComp().setTitle("客户联系电话").setKey(TsdComp.CompKey.PHONE).setInputType(3).setMust(true).setValue(demand == null ? "" : demand.getContactPhone()).setLength(11)).setOnDraftChangedListener(this));

        // The area is filled only from a demand; the component receives it only when demand is
        // non-null and gets an empty string otherwise.
        TsdArea area = new TsdArea();
        if (demand != null) {
            area.setCCode(demand.getCityCode());
            area.setPCode(demand.getProvinceCode());
            area.setArea(demand.getArea());
            area.setAddress(demand.getAddress());
        }
        // Automatic location lookup is on only for a fresh publication, so an edited or
        // republished demand keeps its stored address.
        views.add(new LbsAddressCompView(getContext(),new TsdComp().setTitle("客户所在地址").setKey(TsdComp.CompKey.FWDD).setMust(true).setHint("请选择").setAutoLBS(!isEdit && !isRepublic).setValue(demand == null ? "" : area)).setOnDraftChangedListener(this));

        // Only the demand-type picker is switched to single selection.
        views.add(new DataDictView(getContext(),new TsdComp().setTitle("请选择需求类型").setKey(TsdComp.CompKey.DEMAND_TYPE).setMust(true).setHint(" ").setId(demand == null ? "" : demand.getDemandType()).setValue(demand == null ? "" : demand.getDemandTypeName())).setSingle(true).setOnDraftChangedListener(this));
        views.add(new DataDictView(getContext(),new TsdComp().setTitle("是否支持现场评估").setKey(TsdComp.CompKey.FIELD_EVALUATION).setMust(true).setHint(" ").setId(demand == null ? "" : demand.getSceneEvaluationStatus()).setValue(demand == null ? "" : demand.getSceneEvaluationStatusName())).setOnDraftChangedListener(this));
        views.add(new DataDictView(getContext(),new TsdComp().setTitle("有没有找同行评估").setKey(TsdComp.CompKey.PEER_EVALUATION).setMust(true).setHint(" ").setId(demand == null ? "" : demand.getPeerEvaluationStatus()).setValue(demand == null ? "" : demand.getPeerEvaluationStatusName())).setOnDraftChangedListener(this));

        return views;
    }
    /**
     * @return PurchaseOtherList
     */
    public List<View> getOtherList(Demand demand){
        this.demand = demand;
        List<View> views = new ArrayList<>();
        // Both fields are built with setMust(false), unlike the fields in the other two sections.
        views.add(new DatePickerCompView(getContext(),new TsdComp().setTitle("截止报名时间").setKey(TsdComp.CompKey.CGJZRQ).setMust(false).setHint(" ").setValue(demand == null ? "" : StringUtils.netTimeToLocal(demand.getEndTime()))).setOnDraftChangedListener(this));
        views.add(new MoreInputCompView(getContext(),new TsdComp().setTitle("补充说明").setKey(TsdComp.CompKey.BCSM).setMust(false).setValue(demand != null ? demand.getSuppDesc() : "")).setOnDraftChangedListener(this));

        return views;
    }

    public boolean checkMust() {
        // Children are copied first and then checked in order. The scan stops at the first failing
        // component, so only one tip or toast shows at a time. The result is true when something
        // is wrong and false when every component passes.
        List<View> childs = new ArrayList<>();
        for (int i = 0; i < subListV.getChildCount(); i++) {
            childs.add(subListV.getChildAt(i));
        }
        for (View v : childs){
            if (v instanceof BaseCompView){
                BaseCompView compView = (BaseCompView) v;
                if (compView.checkValue()) {
                    compView.showTips();
                    return true;
                }
                // The phone format is checked only after the component's own check has passed, and
                // a failure here is reported by toast instead of showTips.
                if (compView.getKey() == TsdComp.CompKey.PHONE){
                    if (!ValidateTools.checkPhone(context,compView.getValue().toString())){
                        ToastUtil.showToast(context.getApplicationContext(),"请输入正确的手机号");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every BaseCompView child receives the same result and is left to decide whether that
        // result belongs to it.
        if (subListV == null || subListV.getChildCount() == 0) return ;

        for (int i = 0; i < subListV.getChildCount(); i++) {
            View v = subListV.getChildAt(i);
            if (v instanceof BaseCompView){
                ((BaseCompView) v).onActivityResult(requestCode,resultCode,data);
            }
        }
    }


    /**
     * to params map
     */
    public void setParamValue(Map<String, Object> params) {
        // Values are written into the caller's map under server field names. Children that are not
        // BaseCompView are skipped, and a later child overwrites an earlier entry that has the
        // same key.
        for (int i = 0; i < subListV.getChildCount(); i++) {
            View v = subListV.getChildAt(i);
            if (v instanceof BaseCompView){
                BaseCompView compView = (BaseCompView) v;
                switch (compView.getKey()){
                    // The peer-evaluation picker carries two selections, so it also exports its
                    // progress id under evaluateProgress.
                    case PEER_EVALUATION:
                        params.put(getParamsKeyByCompKey(compView.getKey()),((DataDictView)compView).getIdStr());
                        params.put("evaluateProgress",((DataDictView)compView).getProgressIdStr());
                        break;
                    case INDUSTRY:
                    case CRAFT:
                    case DEMAND_TYPE:
                    case FIELD_EVALUATION:
                        // Dictionary pickers export their id string, not the displayed name.
                        params.put(getParamsKeyByCompKey(compView.getKey()),((DataDictView)compView).getIdStr());
                        break;
                    case ANY_FILE:
                        // Each attachment becomes a map of title and uri; with no attachments an
                        // empty list is still put under suppFile.
                        List<Supplement> supplements = (List<Supplement>) compView.getValue();
                        List<Map<String,String>> files = new ArrayList<>();

                        if (supplements != null && supplements.size() != 0) {
                            for (Supplement sup : supplements) {
                                Map<String,String> stringObjectMap = new HashMap<>();
                                stringObjectMap.put("title",sup.getTitle());
                                stringObjectMap.put("uri",sup.getUri());
                                files.add(stringObjectMap);
                            }
                        }

                        params.put("suppFile",files);
                        break;
                    case FWDD:
                        // A null area adds none of the four address keys, so any values the caller
                        // already put under them stay as they were.
                        TsdArea tsdArea = (TsdArea) compView.getValue();
                        if (tsdArea != null) {
                            params.put("provinceCode",tsdArea.getPCode());
                            params.put("cityCode",tsdArea.getCCode());
                            params.put("area",tsdArea.getArea());
                            params.put("address",tsdArea.getAddress());
                        }
                        break;
                    default:
                        // Plain text and date fields export getValue().toString() under the key
                        // from getParamsKeyByCompKey.
                        params.put(getParamsKeyByCompKey(compView.getKey()),compView.getValue().toString());
                }
            }
        }
    }

    /**
     * Maps a component key to its request field name. Keys without a case here, such as ANY_FILE
     * and FWDD, give an empty string, and setParamValue writes those under literal keys instead.
     */
    String getParamsKeyByCompKey(TsdComp.CompKey key){
        String keyStr = "";
        switch (key){
            case PRODUCT_NAME:
                keyStr = "productName";
                break;
            case XQMS:
                keyStr = "description";
                break;
            case PRODUCE_BEAT:
                keyStr = "produceBeat";
                break;
            case LABOR_NUMBER:
                keyStr = "laborNumber";
                break;
            case CGJZRQ:
                keyStr = "endTime";
                break;
            case QYMC:
                keyStr = "cusName";
                break;
            case LXR:
                keyStr = "contactName";
                break;
            case PHONE:
                keyStr = "contactPhone";
                break;

            case BCSM:
                keyStr = "suppDesc";
                break;
            case QWJHRQ:
                keyStr = "deliveryTime";
                break;
            case INDUSTRY:
                keyStr = "industryId";
                break;
            case CRAFT:
                keyStr = "craftsId";
                break;
            case DEMAND_TYPE:
                keyStr = "demandType";
                break;
            case FIELD_EVALUATION:
                keyStr = "sceneEvaluationStatus";
                break;
            case PEER_EVALUATION:
                keyStr = "peerEvaluationStatus";
                break;
        }
        return keyStr;
    }

    @Override
    public void onDraft(TsdComp.CompKey key, Object obj) {
        // Edits to an existing or republished demand never touch the cached draft, so they cannot
        // overwrite a half-written new demand.
        if (isEdit || isRepublic) return;

        // Every change continues the saved draft, which the three sections share.
        demand = TsdCache.getPurchaseDemandFromCache();
        if (demand == null)
            demand = CommonUtil.getSaveDemand();

        Timber.i("onDraft->" + obj);
        // A change to the address alone does not mark the draft as started, so isCache stays false
        // until some other field changes; nothing here resets it to false.
        if (!isCache && key != TsdComp.CompKey.FWDD){
            isCache = true;
        }

        // The casts assume each component sends the type its case expects: a String for text, date
        // and dictionary fields, a Supplement list for files and a TsdArea for the address.
        switch (key){
            case PRODUCT_NAME:
                demand.setProductName((String) obj);
                break;
            case XQMS:
                demand.setDescription((String) obj);
                break;
            case PRODUCE_BEAT:
                demand.setProduceBeat((String) obj);
                break;
            case LABOR_NUMBER:
                demand.setLaborNumber((String) obj);
                break;
            case CGJZRQ:
                demand.setEndTime((String) obj);
                break;
            case QYMC:
                demand.setCusName((String) obj);
                break;
            case LXR:
                demand.setContactName((String) obj);
                break;
            case PHONE:
                demand.setContactPhone((String)obj);
                break;
            case BCSM:
                demand.setSuppDesc((String)obj);
                break;
            case ANY_FILE:
                demand.setSuppFile((List<Supplement>)obj);
                break;
            case FWDD:
                TsdArea area = (TsdArea) obj;
                // A null area leaves the stored address fields unchanged.
                if (area != null) {
                    demand.setProvinceCode(area.getPCode());
                    demand.setCityCode(area.getCCode());
                    demand.setArea(area.getArea());
                    demand.setAddress(area.getAddress());
                }
                break;
            case QWJHRQ:
                demand.setDeliveryTime((String)obj);
                break;
            case INDUSTRY:
                // Dictionary pickers send "id==name"; for example, "5==Welding" splits into id "5"
                // and name "Welding". A value that does not split into exactly two parts is
                // ignored.
                String[] is = ((String) obj).split("==");
                if (is.length == 2) {
                    demand.setIndustryId(is[0]);
                    demand.setIndustryName(is[1]);
                }
                break;
            case CRAFT:
                String[] cs = ((String) obj).split("==");
                if (cs.length == 2) {
                    demand.setCraftsId(cs[0]);
                    demand.setCraftsName(cs[1]);
                }
                break;
            case DEMAND_TYPE:
                String[] ds = ((String) obj).split("==");
                if (ds.length == 2) {
                    demand.setDemandTypeName(ds[1]);
                    demand.setDemandType(ds[0]);
                }
                break;
            case FIELD_EVALUATION:
                String[] fs = ((String) obj).split("==");
                if (fs.length == 2) {
                    demand.setSceneEvaluationStatusName(fs[1]);
                    demand.setSceneEvaluationStatus(fs[0]);
                }
                break;
            case PEER_EVALUATION:
                String objStr = (String) obj;
                // The peer-evaluation picker sends two kinds of value. With the progress_ prefix
                // it is the evaluation progress, so "progress_2==Done" stores progress id "2" and
                // name "Done". Without the prefix it is the peer-evaluation status in the same
                // id==name form.
                if (objStr.startsWith("progress_")){
                    String[] ps = objStr.substring("progress_".length()).split("==");
                    if (ps.length == 2) {
                        demand.setEvaluateProgressName(ps[1]);
                        demand.setEvaluateProgress(ps[0]);
                    }
                }else {
                    String[] pes = objStr.split("==");
                    if (pes.length == 2) {
                        demand.setPeerEvaluationStatusName(pes[1]);
                        demand.setPeerEvaluationStatus(pes[0]);
                    }
                }
                break;
        }

        // The draft is written back after every change that passes the mode check, even when its
        // value was ignored.
        TsdCache.setDemandToCache(demand);
    }
}
