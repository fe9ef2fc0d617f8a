/*
 * A drop-down panel that lets the user pick one purchase status from a three-column grid and
 * reports it through OnFilterListener. Statuses from TsdCache are shown at once if present. The
 * "v1/purchase-buyers/status" request then always runs, and its result is displayed only when the
 * cache was empty; otherwise it is only stored. filterTo turns each status into an Industry placed
 * after a leading "全部" entry. typeCaCheList holds at most one selected name and is shared with the
 * grid adapter, and OK maps that name back to an Industry. setIntegrator, setSelect and
 * setFilterListener are called before showing.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.GYGridListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.Industry;
import com.galrimex.zdh.data.model.PurchaseStatus;
import com.galrimex.zdh.data.response.PurchaseStatusListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DemandStateFilterPopup extends PartShadowPopupView {

    @BindView(R.id.typeListV)
    RecyclerView typeListV;

    OnFilterListener onFilterListener;

    public interface OnFilterListener {
        void onSelect(Industry item);
    }

    /**
     * Entries shown in the grid. Once loaded, index 0 is always the "全部" entry with an empty id.
     */
    List<Industry> mTypeList = new ArrayList<>();
    /**
     * Names of the selected entries, holding zero or one. The same list object is handed to the
     * adapter to mark the selection.
     */
    List<String> typeCaCheList = new ArrayList<>();

    GYGridListAdapter typeListAdapter;

    /**
     * Chooses both the cached status list and the request type.
     */
    boolean isIntegrator;

    public DemandStateFilterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_demand_state_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());

        // Three columns per row.
        typeListV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        typeListAdapter = new GYGridListAdapter(mTypeList, typeCaCheList);
        typeListV.setAdapter(typeListAdapter);
        // Tapping the already selected entry keeps it; tapping another replaces it, so one name
        // stays selected at most.
        typeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String value = mTypeList.get(position).getName();
            if (typeCaCheList.indexOf(value) == -1) {
                typeCaCheList.clear();
                typeCaCheList.add(value);
            }
            typeListAdapter.setSelectList(typeCaCheList);
        });
        // Loading starts only after typeListAdapter exists, because updateData notifies it.
        getFilterList();
    }

    void getFilterList() {
        List<PurchaseStatus> list = TsdCache.getPurchaseStatusList(isIntegrator);
        // Captured before the request so the callback knows whether cached entries were already
        // shown.
        boolean isNotEmpty = TsdCache.isNotEmpty(list);
        Timber.i("ds:" + list);
        if (isNotEmpty) {
            updateData(list);
        }
        RequestParams params = new RequestParams("v1/purchase-buyers/status");
        // "my-apply" for an integrator, "my-purchase" otherwise.
        params.getJsonParams().put("type", isIntegrator ? "my-apply" : "my-purchase");
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse result) {
                PurchaseStatusListResponse shop = (PurchaseStatusListResponse) result;
                List<PurchaseStatus> list = shop.getData();
                TsdCache.setPurchaseStatusList(isIntegrator, list);
                // When the cache had data, the fresh list only replaces the cache for the next
                // opening and is not added to the grid, which avoids showing the entries twice.
                if (!isNotEmpty) {
                    updateData(list);
                }
            }

            @Override
            protected void onNo(int code, String message) {
                // On failure the message is toasted, and any cached entries stay on screen.
                ToastUtil.showToast(getUI(), message);
            }

            @Override
            protected Class classOf() {
                return PurchaseStatusListResponse.class;
            }
        });
    }

    void updateData(List<PurchaseStatus> list) {
        // Appends to mTypeList; only reset empties it.
        mTypeList.addAll(filterTo(list));
        typeListAdapter.notifyDataSetChanged();
    }

    /**
     * Two statuses with codes "a" and "b" give three entries: "全部" with id "", then ids "a" and
     * "b" named by each status title.
     */
    List<Industry> filterTo(List<PurchaseStatus> list) {
        List<Industry> targetList = new ArrayList<>();
        Industry industry = new Industry();
        industry.setId("");
        industry.setName("全部");
        targetList.add(industry);
        for (PurchaseStatus item : list) {
            Industry i = new Industry();
            i.setId(item.getCode());
            i.setName(item.getTitle());
            targetList.add(i);
        }
        return targetList;
    }

    /**
     * The popup must be built with a BaseActivity context, or this cast fails.
     */
    BaseActivity getUI(){
        return ((BaseActivity) getContext());
    }

    @OnClick({R.id.filterOkTv, R.id.filterResetTv})
    void onViewClicked(View view) {
        Industry industry;
        switch (view.getId()) {
            case R.id.filterOkTv:
                // With no selection, or a name not in the list, falls back to index 0, the "全部"
                // entry. If mTypeList is not loaded yet, a fresh "全部" entry is used.
                Industry all = mTypeList.isEmpty() ? filterTo(new ArrayList<>()).get(0) : mTypeList.get(0);
                if (typeCaCheList == null || typeCaCheList.size() == 0) {
                    industry = all;
                } else {
                    // The selected name is matched ignoring case against the loaded entries.
                    industry = getIndexDataBySelectValue(typeCaCheList.get(0));
                    if (industry == null) industry = all;
                }

                if (onFilterListener != null) onFilterListener.onSelect(industry);
                dismiss();
                break;
            case R.id.filterResetTv:
                // Marks "全部" in the grid without notifying the listener or closing the panel.
                typeCaCheList.clear();
                typeCaCheList.add("全部");
                if (typeListAdapter != null) typeListAdapter.setSelectList(typeCaCheList);
                break;
        }
    }

    /**
     * Returns the first entry whose name equals value ignoring case, or null when none matches or
     * nothing is loaded.
     */
    Industry getIndexDataBySelectValue(String value) {
        for (Industry data : mTypeList) {
            if (value.equalsIgnoreCase(data.getName())) {
                return data;
            }
        }
        return null;
    }

    public DemandStateFilterPopup setIntegrator(boolean integrator){
        isIntegrator = integrator;
        return this;
    }

    /**
     * An empty or null value leaves the current selection. The adapter is refreshed only if
     * onCreate has already built it.
     */
    public DemandStateFilterPopup setSelect(String value) {
        if (!TextUtils.isEmpty(value)) {
            typeCaCheList.clear();
            typeCaCheList.add(value);
            if (typeListAdapter != null) typeListAdapter.setSelectList(typeCaCheList);
        }
        return this;
    }

    /**
     * Clears the selection and the loaded entries. typeListAdapter must exist, so this is called
     * only after onCreate.
     */
    public DemandStateFilterPopup reset() {
        typeCaCheList.clear();
        mTypeList.clear();
        typeListAdapter.setSelectList(typeCaCheList);

        return this;
    }

    public DemandStateFilterPopup setFilterListener(OnFilterListener listener) {
        this.onFilterListener = listener;
        return this;
    }

}
