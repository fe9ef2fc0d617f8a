/*
 * A search bar with a debounced text search and a state-filter popup. Each text change replaces
 * any pending message on a main-looper handler with a new one delayed 500 ms, so onSearch receives
 * the trimmed text only after typing pauses. The filter button toggles a DemandStateFilterPopup
 * anchored below the bar; a choice is stored in filterData, reported through onFilter and shown in
 * the label. onCreate must run first to bind views and create the handler, and setSelect must
 * supply non-null data before the filter is first opened, since the popup reads its name.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.dialogs.DemandStateFilterPopup;
import com.galrimex.zdh.tools.TintUtils;
import com.galrimex.zdh.views.components.BaseView;

public class DemandSearchBarView extends BaseView {
    /**
     * The message code used both to post a search and to cancel the pending one.
     */
    private static final int SEARCH_KEY = 1225;

    @BindView(R.id.demandFilterTv)
    TextView demandFilterTv;
    @BindView(R.id.demandSearchBarRoot)
    View demandSearchBarRoot;
    @BindView(R.id.filterIcIv)
    ImageView filterIcIv;

    /**
     * Null until onCreate; onTextChanged checks for that.
     */
    Handler mHandler;
    boolean isIntegrator;
    Industry filterData;
    DemandStateFilterPopup multiFilterPopup;
    private OnDemandFilterCallback onDemandFilterCallback;

    public DemandSearchBarView(Context context){
        super(context);
    }

    public DemandSearchBarView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public DemandSearchBarView(Context context, AttributeSet attributeSet, int pStyle){
        super(context, attributeSet, pStyle);
    }

    protected void onCreate(){
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        initHandler();
    }

    void initHandler(){
        // The main looper makes onSearch run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()){
            public void handleMessage(Message message){
                super.handleMessage(message);
                // With no callback set, the search text is dropped.
                if(message.what == SEARCH_KEY && onDemandFilterCallback != null){
                    onDemandFilterCallback.onSearch((String)message.obj);
                }
            }
        };
    }

    @OnClick({R.id.demandFilterLl})
    void onViewClicked(View view){
        if(view.getId() == R.id.demandFilterLl){
            // A second tap while the popup is showing closes it instead of opening another.
            if(multiFilterPopup != null && multiFilterPopup.isShow()){
                multiFilterPopup.dismiss();
                return;
            }
            multiFilterPopup = showFilterDialog();
        }
    }

    @OnTextChanged(value = R.id.demandSearchEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence pStr){
        // Text changes before onCreate are ignored.
        if(mHandler == null){
            return;
        }
        // drop the pending search so only the last input within 500 ms is searched
        mHandler.removeMessages(SEARCH_KEY);
        Message msg = Message.obtain();
        // Trimmed when queued; for example, "  pump " is searched as "pump".
        msg.obj = pStr.toString().trim();
        msg.what = SEARCH_KEY;
        mHandler.sendMessageDelayed(msg, 500);
    }

    public DemandSearchBarView setIntegrator(boolean b){
        isIntegrator = b;
        return this;
    }

    /**
     * Only stores the selection; the label text changes only after a choice in the popup.
     */
    public DemandSearchBarView setSelect(Industry pData){
        filterData = pData;
        return this;
    }

    public DemandSearchBarView setFilterCallback(OnDemandFilterCallback pCallback){
        onDemandFilterCallback = pCallback;
        return this;
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_demand_search_bar;
    }

    DemandStateFilterPopup showFilterDialog(){
        // The show and dismiss callbacks recolor the label and arrow.
        return (DemandStateFilterPopup)new XPopup.Builder(getContext()).atView(demandSearchBarRoot).popupPosition(PopupPosition.Bottom).setPopupCallback(new SimpleCallback() {
            public void onDismiss() {
                super.onDismiss();
                if (multiFilterPopup != null) {
                    multiFilterPopup.reset();
                }
                // After closing, the label and arrow use the base color only while a filter other
                // than "all" is active, and the arrow points down again.
                demandFilterTv.setTextColor(getResources().getColor(hasFilterFactor() ? R.color.base : R.color.font_dark));
                filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
                TintUtils.setTint(filterIcIv, getResources().getColor(!hasFilterFactor() ? R.color.font_dark : R.color.base));
            }

            public void onShow() {
                super.onShow();
                demandFilterTv.setTextColor(getResources().getColor(R.color.base));
                filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_up);
                TintUtils.setTint(filterIcIv, getResources().getColor(R.color.base));
            }
        }).asCustom(new DemandStateFilterPopup(getContext()).setIntegrator(isIntegrator).setSelect(filterData.getName()).setFilterListener((data)->{
            // The choice is stored before the callback, so hasFilterFactor sees it when the popup
            // later closes.
            filterData = data;
            if(onDemandFilterCallback != null){
                onDemandFilterCallback.onFilter(data);
            }
            demandFilterTv.setText((filterData).getName());
        })).show();
    }

    boolean hasFilterFactor(){
        // "全部" means "all" and counts as no filter, as does null; any other name counts as an
        // active filter.
        return filterData != null && !"全部".equalsIgnoreCase(filterData.getName());
    }

    /**
     * Receives the debounced search text and each filter choice.
     */
    public interface OnDemandFilterCallback {
        void onSearch(String pStr);

        void onFilter(Industry pData);
    }
}
