/*
 * Shows a bar at the bottom for a shelved demand, with its state text and an HTML tip. For some
 * statuses the tip contains a clickable tag that opens a call dialog for the contact phone. If the
 * stored phone is empty or masked, getPhone first fetches it through the host BaseActivity, writes
 * it back into the demand and then opens the dialog. The host context must be a BaseActivity for
 * the tag and getPhone to work.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.ShelveContactPhone;
import com.galrimex.zdh.data.response.ShelveContactPhoneResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.DialogUtil;
import com.galrimex.zdh.tools.StateUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.html.HtmlParser;
import com.galrimex.zdh.tools.html.TsdTagHandler;
import com.galrimex.zdh.views.components.BaseView;

public class ShelveDemandBottomBar extends BaseView {
    TextView shelveStateTv;
    TextView shelveTipsTv;
    View shelveRootLl;
    /**
     * Kept so that getPhone can read and update it. It is overwritten on every setDemand call,
     * even with null.
     */
    Demand demand;
    public ShelveDemandBottomBar(Context context) {
        super(context);
    }

    public ShelveDemandBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelveDemandBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        shelveRootLl=findViewById(R.id.shelveRootLl);
        shelveStateTv=findViewById(R.id.shelveStateTv);
        shelveTipsTv=findViewById(R.id.shelveTipsTv);
    }

    public ShelveDemandBottomBar setDemand(Demand demand){
        this.demand=demand;
        // With a null demand, the bar keeps its previous text and visibility.
        if (demand==null)return this;
        if (shelveRootLl!=null)shelveRootLl.setVisibility(View.VISIBLE);
        if (shelveStateTv!=null)shelveStateTv.setText(getStateString(demand));
        if (shelveTipsTv!=null) {
            HtmlParser.setHtml(shelveTipsTv,getStateTips(demand),getTagHandler(demand));
        }
        return this;
    }

    TsdTagHandler getTagHandler(Demand demand){
        TsdTagHandler handler=new TsdTagHandler();
        handler.setTagColor(getResources().getColor(R.color.base));
        // The lambda captures the demand argument. That argument is the same object getPhone reads
        // from the field, because setDemand stores it before building the handler.
        handler.setOnTagClickListener((type, attributes, view) -> {
            String param= HtmlParser.getValue(attributes,"param");
            switch (type){
                case "tsd":
                    // A tag without a non-empty param attribute does nothing when tapped.
                    if (!TextUtils.isEmpty(param)){
                        String phone=demand.getContactPhone();
                        // a masked number has to be fetched from the server first
                        if (TextUtils.isEmpty(phone) || phone.contains("*")){
                            getPhone();
                            return;
                        }
                        DialogUtil.showCallPhone(getContext(),phone);
                    }
                    break;
            }});
        return handler;
    }

    String getStateTips(Demand demand){
        boolean isTeamUp="1".equals(demand.getCoopMethod());
        String status=demand.getStatus();
        // status must be non-null, because switching on a null String throws.
        switch (status){
            case "BMZ":
            case "WZB":
            case "WTG":
            case "YZZ":
            case "YCJ":
            case "YJZ":
            case "YQX":
                // These status codes get a fixed message with no tag, so no contact link is shown.
                // Any other status gets a link whose label depends on whether coopMethod is "1".
                return "项目当前处于搁置，项目重启后将继续推进！";
            default:
                return "请主动"+ TsdTagHandler.createTag(isTeamUp?"联系项目经纪人":"联系需求方", "1")+"推动项目重启";
        }
    }

    String getStateString(Demand demand){
        return StateUtils.getIntegratorStateText(demand.getStatus(), true);
    }

    BaseActivity getUI(){
        // The cast throws ClassCastException if the view is hosted by any context other than a
        // BaseActivity, a wrapper included.
        return (BaseActivity) getContext();
    }

    public void getPhone(){
        if (demand==null)return;
        // The loading indicator is hidden again in both onYes and onNo.
        getUI().showLoading();
        RequestParams params=new RequestParams("v1/purchase-buyers/get-contact-phone");
        params.getJsonParams().put("projectId",demand.getProjectId());
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                getUI().hideLoading();
                ShelveContactPhone phone=((ShelveContactPhoneResponse) response).getData();
                // The fetched number is stored in the demand, so later taps dial directly unless
                // it is still empty or contains "*".
                demand.setContactPhone(phone.getContactPhone());
                DialogUtil.showCallPhone(getContext(), demand.getContactPhone());
            }
            @Override
            protected void onNo(int code, String msg) {
                getUI().hideLoading();
                // On failure only the server message is shown, and the stored phone stays
                // unchanged.
                ToastUtil.showToast(getUI(), msg);
            }
            @Override
            protected Class classOf() {
                // onYes casts the response to this type, so the two must match.
                return ShelveContactPhoneResponse.class;
            }
        });
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_shelve_demand_bottom_bar;
    }
}
