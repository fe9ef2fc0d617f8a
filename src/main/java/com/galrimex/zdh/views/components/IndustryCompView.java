/*
 * A select component that lets the user pick several industries or crafts from a multi-choice
 * popup and limits how many are chosen. showSelectDialog calls getIndustryList, which opens the
 * dialog at once from a cached list and still refreshes that cache from the server, or else waits
 * for the request behind a loading indicator. Each pick from the dialog goes straight into
 * setValue. checkValue consults checkCount only when setSelectCount gave a limit above zero.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.IndustryListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiPickerDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.List;

public class IndustryCompView extends SelectCompView {
    //最多选几个
    private int count;
    private boolean isSort;

    public IndustryCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public IndustryCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndustryCompView setSort(boolean isSort){
        this.isSort=isSort;
        return this;
    }

    public IndustryCompView setSelectCount(int count){
        this.count=count;
        return this;
    }

    @Override
    protected void showSelectDialog() {
        // The SSHY key selects the industry list; any other key selects crafts.
        getIndustryList(comp.getKey() == TsdComp.CompKey.SSHY,(position,item)->{
            setValue(item);
        });
    }

    /**
     * 获取行业或工艺列表
     * @param isIndustry
     * @param onItemCLick
     */
    void getIndustryList(boolean isIndustry, MultiPickerDialog.OnMultiItemClickListener<Industry> onItemCLick) {
        // Type 1 is the industry cache and endpoint, type 2 the craft ones.
        List<Industry> industries = TsdCache.getIndustryList(isIndustry ? 1 : 2);
        boolean isCache = TsdCache.isNotEmpty(industries);
        // With a cached list the dialog opens immediately and the request below only refreshes the
        // cache.
        if (isCache) {
            showDialog(industries, onItemCLick, isIndustry);
        }

        // The cast requires the view to sit in a BaseActivity, which supplies the loading
        // indicator and post.
        BaseActivity act = (BaseActivity) getContext();
        if (!isCache) {
            act.showLoading("请求中…");
        }

        RequestParams indRequest = new RequestParams(isIndustry ? "v1/industry/industry-list" : "v1/craft/craft-list");
        act.post(indRequest, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                // Loading, the dialog and error toasts belong to the non-cached path; on the
                // cached path the response just replaces the cache and a failure passes silently.
                if (!isCache) {
                    act.hideLoading();
                }
                IndustryListResponse response = (IndustryListResponse) tResponse;
                List<Industry> list = (List) response.getData();
                TsdCache.setIndustryList(isIndustry ? 1 : 2, list);
                if (!isCache) {
                    IndustryCompView.this.showDialog(list, onItemCLick, isIndustry);
                }
            }

            @Override
            protected void onNo(int code, String msg) {
                if (!isCache) {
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

    /**
     * 弹出选择列表
     * @param items
     * @param onItemCLick
     * @param isIndustry
     */
    void showDialog(List<Industry> items, MultiPickerDialog.OnMultiItemClickListener<Industry> onItemCLick, boolean isIndustry) {
        // The current value's text is passed as the preselection; multi-select, sorting and the
        // limit come from the setters.
        new XPopup.Builder(context).enableDrag(false).asCustom(new MultiPickerDialog<Industry>(context)
                .setTitle(comp

                        .getTitle())
                .setSubTitle("")
                .setData(items).setSingle(false).setSort(isSort).setSelectCount(count).setSortTitle(isIndustry ? "最擅长的行业：" : "最擅长的工艺：")
                .setSelectValue(getValue().toString()).setOnMultiItemClickListener(onItemCLick)).show();
    }

    @Override
    public boolean checkValue() {
        // True means a problem: with a limit, either the inherited check fails or too many items
        // are chosen.
        if (count>0){
            return super.checkValue()||checkCount();
        }
        return super.checkValue();
    }

    @Override
    public void showTips() {
        if (super.checkValue()){
            super.showTips();
        }else if (checkCount()){
            ToastUtil.showToast(getContext(),comp.getTitle()+"最多选择"+count+"个标签");
        }
    }

    boolean checkCount(){
        boolean result=false;
        try{
            // Counts comma-separated entries, e.g. "a,b,c,d" with count 3 gives 4 > 3, so true;
            // only required components are counted, and any exception, such as a null value,
            // yields false.
            if (isMust()&&getValue().toString().split(",").length>count){
                result=true;
            }
        }catch (Exception e){}
        return result;
    }

}
