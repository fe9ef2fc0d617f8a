/*
 * Single-choice selection field for a scale value whose options come from the server, with
 * TsdCache holding the last list fetched. When that cached list has entries, opening the field
 * shows a picker from it at once. A request still refreshes the cache in the background.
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

public class ScaleCompView extends SelectCompView {
    public ScaleCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public ScaleCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showSelectDialog() {
        getScaleList(((dialog, value) -> setValue(value)));
    }

    /**
     * With a cached list the picker opens immediately and the response only updates the cache.
     * Without one a loading indicator is shown and the picker opens from the response data
     * instead, so each call shows at most one picker.
     */
    void getScaleList(final MultiPickerDialog.OnMultiItemClickListener multiItemClickListener) {

        List<String> lastScaleList = TsdCache.getScaleList();
        boolean isNotEmpty = TsdCache.isNotEmpty(lastScaleList);
        if (isNotEmpty){
            new XPopup.Builder(context)
                    .asCustom(new MultiPickerDialog<String>(context)
                            .setTitle(comp.getTitle())
                            .setSubTitle("")
                            .setData(lastScaleList)
                            .setSingle(true)
                            .setSelectValue(getValue().toString())
                            .setOnMultiItemClickListener(multiItemClickListener))
                    .show();
        }

        BaseActivity act = (BaseActivity) getContext();
        if (!isNotEmpty){
            act.showLoading("请求中…");
        }

        act.post(new RequestParams("v1/integrator/scale-list"), new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // isNotEmpty is captured at call time, so the loading indicator is hidden only if
                // it was shown.
                if (!isNotEmpty)
                    act.hideLoading();
                ScaleListResponse scaleListResponse = (ScaleListResponse) response;
                // The fresh list is cached even when a picker from the old list is already open,
                // so the next opening uses it.
                TsdCache.setScaleList((List) scaleListResponse.getData());
                if (!isNotEmpty)
                    new XPopup.Builder(ScaleCompView.this.context)
                        .asCustom(new MultiPickerDialog<String>(ScaleCompView.this.context)
                                .setTitle(ScaleCompView.this.comp.getTitle())
                                .setSubTitle("")
                                .setData((List) scaleListResponse.getData())
                                .setSingle(true)
                                .setSelectValue(ScaleCompView.this.getValue().toString())
                                .setOnMultiItemClickListener(multiItemClickListener))
                        .show();
            }

            @Override
            protected void onNo(int code, String message) {
                // Failures are reported only when no cached picker was shown; otherwise the user
                // keeps the cached choices and sees no error.
                if (!isNotEmpty){
                    act.hideLoading();
                    ToastUtil.showToast(act.getApplicationContext(),message);
                }
            }

            @Override
            protected Class classOf() {
                return ScaleListResponse.class;
            }
        });
    }
}
