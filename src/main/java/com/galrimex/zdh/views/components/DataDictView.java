/*
 * A form field that lets the user pick entries from one of five server-provided dictionaries,
 * chosen by the component key. showSelectDialog uses the TsdCache lists when they are present.
 * Otherwise requestDictData fetches every dictionary, caches all of them and opens the same
 * dialog. CRAFT, INDUSTRY and DEMAND_TYPE open a grid dialog with multi-select support. The two
 * evaluation keys open a single-choice list; peer evaluation also gets a progress spinner. A
 * selection is stored as "values==names" in saveStr (or progressStr), the display text is set to
 * the names, and saveDraft forwards saveStr to the listener.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.DataDictModel;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.DataDictResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.DataDictDialog;
import com.galrimex.zdh.dialogs.EvaluationDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.List;

/**
 * 基础数据字典框
 */
public class DataDictView extends SelectCompView {
    /**
     * When true, the grid dialog gets a taller maximum height and sort mode is passed to
     * DataDictDialog.
     */
    private boolean isSort;
    /**
     * Selection limit passed through to DataDictDialog; it stays 0 unless setSelectCount is
     * called.
     */
    private int count;
    /**
     * Holds "values==names", where each side may be a comma-joined list, e.g.
     * "3,7==Welding,Casting". It stays empty when built from AttributeSet.
     */
    private String saveStr = "";
    /**
     * Same "value==name" form as saveStr, but for the progress spinner of the peer-evaluation
     * dialog.
     */
    private String progressStr = "";
    private boolean isSingle = false;

    public DataDictView(Context context, TsdComp comp) {
        super(context, comp);
        // Seeds the stored selection from the component, so getIdStr and saveDraft work before the
        // user opens the dialog.
        saveStr = comp.getId() + "==" + comp.getValue();
    }

    public DataDictView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataDictView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DataDictView setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public DataDictView setSort(boolean sort) {
        isSort = sort;
        return this;
    }

    public DataDictView setSelectCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Returns the value part of saveStr, or an empty string unless splitting on "==" gives exactly
     * two parts. For "3,7==Welding,Casting" it returns "3,7". For the initial "" it returns "".
     */
    public String getIdStr() {
        String[] split = saveStr.split("==");
        if (split.length == 2) return split[0];
        return "";
    }

    /**
     * Same rule as getIdStr, applied to the progress selection.
     */
    public String getProgressIdStr() {
        String[] split = progressStr.split("==");
        if (split.length == 2) return split[0];
        return "";
    }

    @Override
    protected void showSelectDialog() {
        // Each branch shows the dialog straight from the cache and returns. An empty cache, or a
        // key not listed here, falls through to the network request.
        if (comp.getKey() == TsdComp.CompKey.CRAFT) {
            List<DataDictModel> craftData = TsdCache.getDataDict(Conf.CKey.DATA_DICT_CRAFT);
            if (TsdCache.isNotEmpty(craftData)) {
                showGridDialog(craftData);
                return;
            }
        } else if (comp.getKey() == TsdComp.CompKey.INDUSTRY) {
            List<DataDictModel> industryData = TsdCache.getDataDict(Conf.CKey.DATA_DICT_INDUSTRY);
            if (TsdCache.isNotEmpty(industryData)) {
                showGridDialog(industryData);
                return;
            }
        } else if (comp.getKey() == TsdComp.CompKey.DEMAND_TYPE) {
            List<DataDictModel> industryData = TsdCache.getDataDict(Conf.CKey.DATA_DICT_DEMAND_TYPE);
            if (TsdCache.isNotEmpty(industryData)) {
                showGridDialog(industryData);
                return;
            }
        } else if (comp.getKey() == TsdComp.CompKey.FIELD_EVALUATION) {
            List<DataDictModel> industryData = TsdCache.getDataDict(Conf.CKey.DATA_DICT_FIELD_EVALUATION);
            if (TsdCache.isNotEmpty(industryData)) {
                showListDialog(industryData, null);
                return;
            }
        } else if (comp.getKey() == TsdComp.CompKey.PEER_EVALUATION) {
            // Only the peer list must be non-empty; the progress list is passed on as cached, even
            // if empty.
            List<DataDictModel> industryData = TsdCache.getDataDict(Conf.CKey.DATA_DICT_PEER_EVALUATION);
            List<DataDictModel> progressData = TsdCache.getDataDict(Conf.CKey.DATA_DICT_EVA_PROGRESS);
            if (TsdCache.isNotEmpty(industryData)) {
                showListDialog(industryData, progressData);
                return;
            }
        }
        requestDictData();
    }

    /**
     * The view's context must be a BaseActivity, because the cast fails otherwise.
     */
    void requestDictData() {
        final BaseActivity act = (BaseActivity) getContext();
        act.showLoading("请求中…");
        act.post(new RequestParams("v2/purchase-buyers/purchase-dict"), new EasyCallback() {
            @Override
            protected void onYes(TResponse r) {
                act.hideLoading();
                DataDictResponse dictResponse = (DataDictResponse) r;
                // All six dictionaries are cached from one response, whatever this view's key is,
                // so later fields of any of these keys open without a request.
                List<DataDictModel> craftData = dictResponse.getData().getCraftDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_CRAFT, craftData);
                List<DataDictModel> industryData = dictResponse.getData().getIndustryDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_INDUSTRY, industryData);
                List<DataDictModel> demandTypeData = dictResponse.getData().getDemandTypeDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_DEMAND_TYPE, demandTypeData);
                List<DataDictModel> sceneStatusData = dictResponse.getData().getSceneStatusDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_FIELD_EVALUATION, sceneStatusData);
                List<DataDictModel> peerStatusData = dictResponse.getData().getPeerStatusDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_PEER_EVALUATION, peerStatusData);
                List<DataDictModel> progressData = dictResponse.getData().getEvaluateProgressDict();
                TsdCache.setDataDict(Conf.CKey.DATA_DICT_EVA_PROGRESS, progressData);

                // A key outside these five still fills the cache but opens no dialog.
                if (comp.getKey() == TsdComp.CompKey.CRAFT) {
                    showGridDialog(craftData);
                } else if (comp.getKey() == TsdComp.CompKey.INDUSTRY) {
                    showGridDialog(industryData);
                } else if (comp.getKey() == TsdComp.CompKey.DEMAND_TYPE) {
                    showGridDialog(demandTypeData);
                } else if (comp.getKey() == TsdComp.CompKey.FIELD_EVALUATION) {
                    showListDialog(sceneStatusData, null);
                } else if (comp.getKey() == TsdComp.CompKey.PEER_EVALUATION) {
                    showListDialog(peerStatusData, progressData);
                }
            }

            @Override
            protected void onNo(int code, String msg) {
                act.hideLoading();
                ToastUtil.showToast(act.getApplicationContext(), msg);
            }

            @Override
            protected Class classOf() {
                return DataDictResponse.class;
            }
        });
    }

    void showGridDialog(List<DataDictModel> data) {
        DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();
        XPopup.Builder builder = new XPopup.Builder(context)
                .enableDrag(true);
        // Integer math on the screen height. For 1920 px, sort mode allows 1920/3*2 = 1280 px and
        // otherwise 1920/2 = 960 px; because division happens first, 1000 px gives 333*2 = 666.
        builder.maxHeight(isSort ? outMetrics.heightPixels / 3 * 2 : outMetrics.heightPixels / 2)
                .asCustom(new DataDictDialog<>(context)
                        .setTitle(comp.getTitle())
                        .setSubTitle("")
                        .setData(data)
                        .setSingle(isSingle)
                        .setSort(isSort)
                        .setSelectCount(count)
                        .setSortTitle(comp.getTitle())
                        .setSelectValue(getValue().toString())
                        .setOnMultiItemClickListener((popupView, items) -> {
                            StringBuilder sbValue = new StringBuilder();
                            StringBuilder sbName = new StringBuilder();
                            for (DataDictModel item : items) {
                                // A comma goes in before every item except the first, keeping
                                // values and names aligned by position.
                                if (sbValue.length() != 0) {
                                    sbValue.append(",");
                                    sbName.append(",");
                                }
                                sbValue.append(item.getValue());
                                sbName.append(item.getName());
                            }
                            // An empty selection yields "==", from which getIdStr returns an empty
                            // string.
                            saveStr = sbValue.append("==").append(sbName).toString();
                            setValue(sbName.toString());
                        }))
                .show();
    }

    void showListDialog(List<DataDictModel> data, List<DataDictModel> progressList) {
        new XPopup.Builder(context)
                .enableDrag(true)
                .asCustom(new EvaluationDialog<>(context)
                        .setTitle(comp.getTitle())
                        .setData(data)
                        .setProgressList(progressList)
                        .setSelectValue(getValue().toString())
                        .setOnItemClickListener((popupView, item) -> {
                            // Single choice replaces the whole stored selection with one value and
                            // name.
                            saveStr = item.getValue() + "==" + item.getName();
                            setValue(item.getName());
                        })
                        .setOnSpinnerItemClickListener((popupView, item) -> {
                            // The progress choice is reported right away as a draft under this
                            // view's key, with the prefix "progress_" so it can be told apart from
                            // the main selection.
                            progressStr = item.getValue() + "==" + item.getName();
                            if (listener != null) {
                                listener.onDraft(getKey(), "progress_" + progressStr);
                            }
                        }))
                .show();
    }

    @Override
    public boolean checkValue() {
        if (getValue().toString().isEmpty()) return true;
        String[] split = saveStr.split("==");
        if (split.length == 2)
            return split[0].equals("有找过同行评估");
        return false;
    }

    @Override
    protected void saveDraft() {
        // Nothing is saved when no listener is attached.
        if (listener != null) {
            listener.onDraft(getKey(), saveStr);
        }
    }
}
