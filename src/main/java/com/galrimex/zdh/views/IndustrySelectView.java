/*
 * Form field that lets the user pick up to three industries or crafts from a popup and shows the
 * chosen text. A click on the root opens the picker. The list comes from TsdCache when cached and
 * is always requested from the server, with a successful response written back to the cache.
 * isIndustry chooses between the two lists, endpoints and sort titles, and checkMust reports an
 * empty field with a toast.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.response.IndustryListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiPickerDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.components.BaseView;

import java.util.List;

public class IndustrySelectView extends BaseView {

    TextView titleTv;
    TextView contentTv;
    @Override
    protected int getCompLayoutId() {
        return R.layout.view_industry_select;
    }

    public IndustrySelectView(Context context) {
        super(context);
    }

    public IndustrySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustrySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleTv = findViewById(R.id.titleTv);
        contentTv = findViewById(R.id.contentTv);
        // The whole component is the click target, not only the value text.
        findViewById(R.id.compRoot).setOnClickListener(view-> {
            showSelectDialog();
        });
    }

    /**
     * Used both as the picker title and in the required-field toast, so set it before either is
     * shown.
     */
    String title;
    public IndustrySelectView setCompTitle(String title){
        this.title = title;
        if (titleTv != null){
            titleTv.setText(title);
        }
        return this;
    }

    public IndustrySelectView setCompHint(String hint){
        if (contentTv != null) {
            contentTv.setHint(hint);
        }
        return this;
    }

    /**
     * False by default, which selects the craft list.
     */
    boolean isIndustry;
    public IndustrySelectView setIndustry(boolean isIndustry){
        this.isIndustry = isIndustry;
        return this;
    }


    public String getValue(){
        if (contentTv == null){
            return "";
        }
        // Returns "" when the view is missing or the text is empty, and never returns null.
        return TextUtils.isEmpty(contentTv.getText().toString())?"": contentTv.getText().toString();
    }
    public IndustrySelectView setValue(String value){
        if ( contentTv != null) {
            contentTv.setText(TextUtils.isEmpty(value) ? "" : value);
        }
        return this;
    }

    public boolean isEmpty(){
        return TextUtils.isEmpty(getValue());
    }

    void showSelectDialog(){
        // The picker's result text replaces the displayed value; position is not used.
        getIndustryList(isIndustry,(position, data) -> setValue(data));
    }

    void getIndustryList(boolean isIndustry, MultiPickerDialog.OnMultiItemClickListener<Industry> multiItemClickListener) {

        // Cache key 1 holds industries and key 2 holds crafts.
        List<Industry> industryList = TsdCache.getIndustryList(isIndustry?1:2);

        boolean isNotEmpty = TsdCache.isNotEmpty(industryList);
        // With cached data the dialog opens at once and the request below only refreshes the
        // cache, without any visible effect. With no cached data, a loading indicator covers the
        // request and the dialog opens on success.
        if (isNotEmpty) {
            showDialog(industryList, multiItemClickListener);
        }
        // The host context must be a BaseActivity, which provides the loading indicator and the
        // post call.
        final BaseActivity act = (BaseActivity) getContext();
        if (!isNotEmpty) {
            act.showLoading();
        }
        act.post(new RequestParams(isIndustry?"v1/industry/industry-list":"v1/craft/craft-list"), new EasyCallback() {
            @Override
            protected void onYes(TResponse data) {
                if (!isNotEmpty) {
                    act.hideLoading();
                }
                List<Industry> industryList = ((IndustryListResponse) data).getData();
                TsdCache.setIndustryList(isIndustry?1:2,industryList);

                if (!isNotEmpty) {
                    showDialog(industryList, multiItemClickListener);
                }
            }

            @Override
            protected void onNo(int code, String msg) {
                // Errors are shown only when no cached list was displayed; otherwise a failed
                // request produces no message.
                if (!isNotEmpty) {
                    act.hideLoading();
                    ToastUtil.showToast(act.getApplicationContext(), msg);
                }
            }

            @Override
            protected Class classOf() {
                return IndustryListResponse.class;
            }
        });
    }

    void showDialog(List<Industry> data, MultiPickerDialog.OnMultiItemClickListener<Industry> multiItemClickListener ){
            // The picker is multi-select and sorted, allows at most three picks, and receives the
            // current value as the preselection.
            new XPopup.Builder(getContext())
                    .asCustom(new MultiPickerDialog<Industry>(getContext())
                            .setTitle(title)
                            .setSubTitle("")
                            .setData(data)
                            .setSingle(false)
                            .setSort(true)
                            .setSelectCount(3)
                            .setSortTitle(isIndustry?"此案例最接近的行业：":"此案例最主要的工艺：")
                            .setSelectValue(getValue())
                            .setOnMultiItemClickListener(multiItemClickListener))
                    .show();
    }

    public boolean checkMust(){
        // Returns true when the field is empty, after showing a toast prompt built from the title,
        // so true means the required value is missing.
        if (isEmpty()){
            ToastUtil.showToast(getContext(), "请选择"+title);
            return true;
        }
        return false;
    }
}
