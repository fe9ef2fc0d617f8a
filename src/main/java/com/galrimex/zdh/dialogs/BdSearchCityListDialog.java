/*
 * Partial-shadow popup listing BdCity items in a vertical RecyclerView. setData copies into mList,
 * and the adapter holds that same list instance, so data set before or after onCreate both appear.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.BdAddressListAdapter;
import com.galrimex.zdh.data.model.BdCity;

import java.util.ArrayList;
import java.util.List;

public class BdSearchCityListDialog extends PartShadowPopupView {
    RecyclerView searchCityList;

    public BdSearchCityListDialog setData(List<BdCity> mCityList) {
        // Null or empty input is ignored, and the list already shown stays as it is.
        if (mCityList != null && mCityList.size() != 0) {
            // mList is created at its declaration, so this branch matters only if the field was
            // later set to null.
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.addAll(mCityList);
            if (mAdapter != null) {
                // The adapter exists only after onCreate; before that, the copied data is picked
                // up when the adapter is built.
                mAdapter.notifyDataSetChanged();
            }
        }
        return this;
    }

    List<BdCity> mList = new ArrayList<>();
    BdAddressListAdapter mAdapter;

    public BdSearchCityListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        searchCityList = findViewById(R.id.searchCityList);
        searchCityList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Given the same list instance, so later setData changes show once notifyDataSetChanged
        // runs.
        mAdapter = new BdAddressListAdapter(mList, false);
        searchCityList.setAdapter(mAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_search_city_list;
    }
}
