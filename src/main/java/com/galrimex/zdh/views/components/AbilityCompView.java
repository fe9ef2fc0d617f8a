/*
 * Shows a picker for one of three option lists fetched from the server, chosen by the integer type
 * set through setType. showSelectDialog calls getList. getList shows the cached list at once when
 * one exists. It always posts a request for a fresh list and stores the response in TsdCache. The
 * picker opens from the response only when there was no cached list. The chosen value goes to the
 * inherited setValue.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.ScaleListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiPickerDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.List;

public class AbilityCompView extends SelectCompView {
    //0 非标金额，1 工程人员规模，2 年营业额
    int type;

    public AbilityCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public AbilityCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbilityCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    public AbilityCompView setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected void showSelectDialog() {
        getList((dialog, value) -> setValue(value));
    }

    void getList(MultiPickerDialog.OnMultiItemClickListener multiItemClickListener) {
        List<String> list = TsdCache.getAbilityList(type);
        // Captured once; the callbacks use it so a cache hit does not open a second dialog or show
        // a loading spinner or error toast.
        boolean isNotEmpty = TsdCache.isNotEmpty(list);
        if (isNotEmpty) {
            showDialog(list, multiItemClickListener);
        }

        // The view's context must be a BaseActivity, or this cast throws.
        BaseActivity act = (BaseActivity) getContext();
        if (!isNotEmpty) {
            act.showLoading();
        }

        RequestParams params = new RequestParams(getUri());
        // Sent even on a cache hit, so the cache is refreshed in the background for the next
        // opening.
        act.post(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                if (!isNotEmpty) {
                    act.hideLoading();
                }
                ScaleListResponse resp = (ScaleListResponse) response;
                if (!isNotEmpty) {
                    showDialog((List) resp.getData(), multiItemClickListener);
                }
                // The cache is overwritten on every successful response, whether or not the dialog
                // came from the cache.
                TsdCache.setAbilityList(type, (List) resp.getData());
            }

            @Override
            protected void onNo(int code, String msg) {
                // When the cached list was already shown, failures are silent.
                if (!isNotEmpty) {
                    act.hideLoading();
                    ToastUtil.showToast(act.getApplicationContext(), msg);
                }
            }

            @Override
            protected Class classOf() {
                return ScaleListResponse.class;
            }
        });
    }


    void showDialog(List<String> list, MultiPickerDialog.OnMultiItemClickListener multiItemClickListener) {
        new XPopup.Builder(context)
                .asCustom(new MultiPickerDialog<String>(context)
                        .setTitle(comp.getTitle())
                        .setSubTitle(getSubTitle())
                        .setData(list)
                        .setSingle(isSingle())
                        .setSelectValue(getValue().toString())
                        .setOnMultiItemClickListener(multiItemClickListener))
                .show();
    }

    /**
     * Any type other than 0, 1 or 2 gets an empty subtitle.
     */
    String getSubTitle() {
        switch (type) {
            case 0:
                return "请选择本公司有能力承接的非标金额";
            case 1:
                return "请选择本公司工程人员规模";
            case 2:
                return "请选择本公司年营业额";
        }
        return "";
    }


    /**
     * Type 0 allows multiple choices; types 1 and 2 are single-choice.
     */
    boolean isSingle() {
        return type != 0;
    }

    /**
     * Any unknown type falls back to the same endpoint as type 0.
     */
    String getUri() {
        switch (type) {
            case 0:
                return "v1/integrator/ability-list";
            case 1:
                return "v1/integrator/scale-list-gc";
            case 2:
                return "v1/integrator/turnover-list";
        }
        return "v1/integrator/ability-list";
    }
}
