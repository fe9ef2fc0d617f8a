/*
 * Selection field backed by a data dictionary. Tapping the root opens a grid dialog with options
 * from the craft or industry dictionary, chosen by setKey. The chosen values are stored
 * comma-joined in idStr, and the matching names are shown comma-joined as the text. Options come
 * from TsdCache when it holds a non-empty list for that key; otherwise one request fetches both
 * dictionaries, caches both and opens the dialog. The title, single or multiple mode, sorting and
 * maximum count are read each time the dialog opens, so they can change between openings.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.DataDictModel;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.DataDictResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.DataDictDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.List;

/**
 * 通用数据字典选择组件
 */
public class DataDictCommonView extends BaseView {

    public DataDictCommonView(Context context) {
        super(context);
    }

    public DataDictCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataDictCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_data_dict;
    }

    private TextView titleTv;
    private TextView contentTv;
    private TsdComp.CompKey compKey;
    private String title;
    private boolean isSingle = false;// 选择单个还是多个
    private boolean isSort = false;//是否需要排序
    /**
     * Holds values, not names. checkMust tests only this field, so setValue alone never satisfies
     * the required check.
     */
    private String idStr = "";// 选中项的值，多个用逗号分隔
    private int count;//选择个数

    @Override
    protected void onCreate() {
        super.onCreate();
        titleTv = findViewById(R.id.titleTv);
        contentTv = findViewById(R.id.contentTv);

        // Every tap goes through showSelectDialog, so the dictionary data is looked up again on
        // each tap.
        findViewById(R.id.compRoot).setOnClickListener((view) -> showSelectDialog());
    }

    public DataDictCommonView setKey(TsdComp.CompKey key) {
        compKey = key;
        return this;
    }

    public DataDictCommonView setCompTitle(String title) {
        this.title = title;
        if (titleTv != null) titleTv.setText(title);
        return this;
    }

    public DataDictCommonView setCompHint(String hint) {
        if (contentTv != null) contentTv.setHint(hint);
        return this;
    }

    /**
     * 选择单个还是多个
     */
    public DataDictCommonView setSingle(boolean single) {
        isSingle = single;
        return this;
    }
    /**
     * 开启排序
     */
    public DataDictCommonView setSort(boolean sort) {
        isSort = sort;
        return this;
    }

    /**
     * 最多选择个数
     */
    public DataDictCommonView setSelectCount(int count) {
        this.count = count;
        return this;
    }
    // 展示选择弹窗，优先使用缓存的字典数据
    private void showSelectDialog() {
        // Compared by reference against the enum constants. A null key, or any other constant,
        // skips the cache and falls through to the request.
        if(compKey==TsdComp.CompKey.CRAFT){
            List<DataDictModel> craftDict = TsdCache.getDataDict(Conf.CKey.DATA_DICT_COMMON_CRAFT);
            if(TsdCache.isNotEmpty(craftDict)){
                showGridDialog(craftDict);
                return;
            }
        }
        else if(compKey == TsdComp.CompKey.INDUSTRY){
            List<DataDictModel> industryDict = TsdCache.getDataDict(Conf.CKey.DATA_DICT_COMMON_INDUSTRY);
            if(TsdCache.isNotEmpty(industryDict)){
                showGridDialog(industryDict);
                return;
            }
        }
        // Reached when the cache is empty or when the key is neither CRAFT nor INDUSTRY.
        requestDictData();
    }
    // 请求字典数据
    void requestDictData(){
        // Precondition: the context must be a BaseActivity, or this cast throws.
        BaseActivity act = (BaseActivity) getContext();
        act.showLoading("请求中…");
        RequestParams params = new RequestParams("v1/common/dict");
        act.post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                act.hideLoading();
                DataDictResponse resp = (DataDictResponse) response;
                // Both dictionaries are cached from one reply, so a later tap on a field with the
                // other key is served from the cache. With any other key, the reply is still
                // cached but no dialog opens.
                List<DataDictModel> craftDict = resp.getData().getCraftDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_COMMON_CRAFT,craftDict);
                List<DataDictModel> industryDict = resp.getData().getIndustryDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_COMMON_INDUSTRY,industryDict);
                if(compKey == TsdComp.CompKey.CRAFT){
                    showGridDialog(craftDict);
                }
                else if(compKey == TsdComp.CompKey.INDUSTRY){
                    showGridDialog(industryDict);
                }
            }

            @Override
            protected void onNo(int errCode, String errMsg) {
                act.hideLoading();
                ToastUtil.showToast(act.getApplicationContext(), errMsg);
            }

            @Override
            protected Class classOf() {
                return DataDictResponse.class;
            }
        });
    }
    // 宫格弹窗
    void showGridDialog(List<DataDictModel> craftDict) {
        // Dialog height is capped at half the screen height in pixels, e.g. 1200 px on a 2400 px
        // tall display.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        new XPopup.Builder(context)
                .enableDrag(true) //启用弹窗拖拽
                .maxHeight(dm.heightPixels/2)//最大高度为屏幕高度的一半
                .asCustom(new DataDictDialog<>(context)
                        .setTitle(title)//设置标题
                        .setSubTitle("")//设置副标题
                        .setData(craftDict)//设置数据
                        .setSingle(isSingle)//是否单选
                        .setSort(isSort)//是否需要手动排序
                        .setSelectCount(count)//最多选择个数
                        .setSortTitle(title)//排序弹窗标题
                        .setSelectValue(getValue())//根据文本选中对应选项
                        .setOnMultiItemClickListener((bx,list)->{
                            // Values and names are joined in list order, with a comma added once
                            // the ids builder is non-empty. For example, picks (value 2, name A)
                            // and (value 5, name B) give idStr "2,5" and text "A,B"; an empty list
                            // gives two empty strings.
                            StringBuilder _ids = new StringBuilder();
                            StringBuilder _names = new StringBuilder();
                            for (DataDictModel d:list){
                                if(_ids.length()!=0){
                                    _ids.append(",");
                                    _names.append(",");
                                }
                                _ids.append(d.getValue());
                                _names.append(d.getName());
                            }
                            idStr = _ids.toString();
                            setValue(_names.toString());
                        })
                )
                .show();
    }

    /**
     * 必填校验
     */
    public boolean checkMust(){
        // Returns true and shows a toast when nothing is selected. It checks idStr, not the
        // displayed text.
        if(TextUtils.isEmpty(idStr)){
            ToastUtil.showToast(getContext(), "请选择" + title);
            return true;
        }
        return false;
    }
    /**
     * 获取当前文本框中值
     */
    public String getValue(){
        return contentTv != null ? contentTv.getText().toString() : "";
    }

    public DataDictCommonView setValue(String content){
        // A null or empty content is shown as an empty string.
        if(contentTv!=null) contentTv.setText(TextUtils.isEmpty(content)? "" : content);
        return this;
    }

    public void setIdStr(String idStr){
        this.idStr = idStr;
    }

    /**
     * 获取选中的id字符串
     */
    public String getIdStr(){
        // A null set through setIdStr is returned as an empty string.
        return idStr != null ? idStr : "";
    }
}
