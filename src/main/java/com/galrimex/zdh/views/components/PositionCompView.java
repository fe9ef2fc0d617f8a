/*
 * Single-choice position picker built on SelectCompView. Opening it shows the cached position list
 * at once when that list is non-empty, and it always requests a fresh list from the server into
 * TsdCache. With an empty cache it shows a loading dialog and opens the picker only when the
 * response arrives. The chosen item becomes the component's value, and getPositionId maps that
 * stored name back to the matching position's value.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Position;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.PositionListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiPickerDialog;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.List;

/**
 * 岗位选择
 */
public class PositionCompView extends SelectCompView {
    public PositionCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public PositionCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showSelectDialog() {
        // The picked item goes straight to setValue.
        getPositionList(
                (popup, e) -> {
                    setValue(e);
                });
    }

    /**
     * Looks up the current value by name in the cached list and returns the first match's value,
     * or an empty string when no name matches.
     */
    public String getPositionId(){
        List<Position> positions = TsdCache.getPositionList();
        for (int i = 0; i < positions.size(); i++) {
            if(positions.get(i).getName().equals(getValue().toString())){
                return positions.get(i).getValue();
            }
        }
        return "";
    }

    void getPositionList(MultiPickerDialog.OnMultiItemClickListener<Position> listener) {
        List<Position> dicts = TsdCache.getPositionList();
        boolean isNotEmpty = TsdCache.isNotEmpty(dicts);
        // isNotEmpty is captured once, so the callbacks know whether a dialog was already shown
        // from the cache; in that case the refresh only updates TsdCache and the open dialog keeps
        // the old list.
        if (isNotEmpty) {
            showDialog(dicts, listener);
        }
        BaseActivity act = (BaseActivity) getContext();
        if (!isNotEmpty) {
            act.showLoading("请求中…");
        }
        RequestParams params = new RequestParams("v1/integrator/position-list");
        act.post(
                params,
                new EasyCallback() {

                    @Override
                    protected void onYes(TResponse response) {
                        // The loading dialog and the deferred picker apply only to the empty-cache
                        // path.
                        if (!isNotEmpty) {
                            act.hideLoading();
                        }
                        List<Position> dics = ((PositionListResponse) response).getData();
                        TsdCache.setPositionList(dics);
                        if (!isNotEmpty) {
                            showDialog(dics, listener);
                        }
                    }

                    @Override
                    protected void onNo(int m, String msg) {
                        // Failures are reported only when no cached dialog was shown; otherwise
                        // they pass silently.
                        if (!isNotEmpty) {
                            act.hideLoading();
                            ToastUtil.showToast(act.getApplicationContext(), msg);
                        }
                    }

                    @Override
                    protected Class classOf() {
                        return PositionListResponse.class;
                    }
                });
    }

    void showDialog(List<Position> dics, MultiPickerDialog.OnMultiItemClickListener<Position> listener) {
        // The current value is passed as the preselected entry, and single mode limits the choice
        // to one item.
        new XPopup.Builder(getContext())
                .asCustom(
                        new MultiPickerDialog<Position>(getContext())
                                .setTitle(comp.getTitle())
                                .setSubTitle("")
                                .setData(dics)
                                .setSingle(true)
                                .setSelectValue(getValue().toString())
                                .setOnMultiItemClickListener(listener))
                .show();
    }
}
