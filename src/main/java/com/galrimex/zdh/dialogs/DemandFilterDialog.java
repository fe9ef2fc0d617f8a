/*
 * A bottom popup that shows a list of strings on a wheel picker and starts the wheel at a chosen
 * entry. Callers fill it with setData before it is created; onCreate binds the views with
 * ButterKnife and passes mList and current to setAdapter. The close and OK buttons both only
 * dismiss the popup.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;

import java.util.ArrayList;
import java.util.List;

public class DemandFilterDialog extends BottomPopupView {

    /**
     * Index into mList of the wheel's starting row. setData keeps it at 0 or above.
     */
    int current;
    List<String> mList;

    @BindView(R.id.demandListV)
    WheelView demandListV;

    public DemandFilterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_demand_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        // setData must run before the popup is created, since mList stays null until setData makes
        // it.
        setAdapter(demandListV, mList, current);
    }

    public DemandFilterDialog setData(List<String> list){
        return setData(list, null);
    }

    /**
     * The preselected text is looked up by exact equality. With ["A","B","C"], "B" gives 1; "X" is
     * not found, so -1 becomes 0; null or "" gives 0.
     */
    public DemandFilterDialog setData(List<String> list, String current){
        // The caller's list is copied into mList, so later changes to the caller's list do not
        // move the wheel.
        if (mList == null) mList = new ArrayList<>();
        mList.clear();
        mList.addAll(list);
        if (TextUtils.isEmpty(current)){
            this.current = 0;
        } else {
            this.current = this.mList.indexOf(current);
        }
        if (this.current == -1) this.current = 0;
        return this;
    }

    @SuppressWarnings("unchecked")
    void setAdapter(WheelView wheelView, List<String> list, int curPos){
        ArrayWheelAdapter allAdapter = new ArrayWheelAdapter(getContext(), list);
        allAdapter.setItemResource(R.layout.list_item_wheel_view);
        allAdapter.setItemTextResource(R.id.itemTv);
        wheelView.setViewAdapter(allAdapter);
        // Five rows show at once, and the wheel opens on curPos.
        wheelView.setVisibleItems(5);
        wheelView.setCurrentItem(curPos);
        wheelView.setDrawShadows(true);
    }


    @OnClick({R.id.demandCloseLl, R.id.demandOkTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.demandCloseLl:
                dismiss();
                break;
            case R.id.demandOkTv:
                dismiss();
                break;
        }
    }
}
