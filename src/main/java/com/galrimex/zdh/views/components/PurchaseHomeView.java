/*
 * Shows a vertical list of Demand items and opens the purchase detail route for the tapped one,
 * passing its projectId. Callers fill the list through setList, which replaces the items shown.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.PurchaseHomeListAdapter;
import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.tools.TsdCache;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHomeView extends BaseView {

    RecyclerView purchaseHomeListV;
    PurchaseHomeListAdapter mAdapter;
    List<Demand> mList;

    public PurchaseHomeView(Context context) {
        super(context);
    }

    public PurchaseHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_purchase_home;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mList = new ArrayList<>();
        purchaseHomeListV = findViewById(R.id.purchaseHomeListV);
        purchaseHomeListV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets mList itself, so setList changes it in place instead of replacing the
        // reference.
        mAdapter = new PurchaseHomeListAdapter(mList);
        purchaseHomeListV.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // The position indexes mList, the same list the adapter draws.
                    Demand demand = mList.get(position);
                    ARouter.getInstance()
                            .build("/tsd/purchase/detail")
                            .withString("projectId", demand.getProjectId())
                            .navigation();
                });
    }

    public PurchaseHomeView setList(List<Demand> listNext) {
        // When TsdCache.isNotEmpty rejects listNext, the current items stay; the adapter is
        // notified either way, and this view is returned for chaining.
        if (TsdCache.isNotEmpty(listNext)) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.addAll(listNext);
        }
        mAdapter.notifyDataSetChanged();
        return PurchaseHomeView.this;
    }
}
