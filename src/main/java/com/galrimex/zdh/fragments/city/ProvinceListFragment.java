/*
 * Lists provinces, optionally led by a global entry, and returns the one the user picks.
 * onCreateView builds mList and hooks up the header's picker, and onLazyLoad attaches the adapter
 * and item clicks. Both paths end in seResult, which returns the city to the host activity and
 * finishes it. Location callbacks are passed to the header when it is bound.
 */
package com.galrimex.zdh.fragments.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.CityPickerListAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.tools.CityManager;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.views.ProvinceHeadView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProvinceListFragment extends BaseFragment implements LocationCallback, OnItemClickListener {

    boolean enableGlobal;

    @BindView(R.id.provinceHeadView)
    ProvinceHeadView provinceHeadView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CityPickerListAdapter mAdapter;
    private List<City> mList = new ArrayList<>();

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list_province);

        List<City> provinces = CityManager.getInstance().with(context).getAllProvinceList();
        // Clearing first keeps entries from doubling if the view is created again on the same
        // instance.
        mList.clear();
        // The global entry goes first and shifts the provinces down by one. With 3 provinces and
        // enableGlobal true, the list has 4 rows and row 0 is the global entry.
        if (enableGlobal) {
            mList.add(CommonUtil.getGlobalCity());
        }
        // A null or empty province list leaves only the optional global entry.
        if (!(provinces == null || provinces.size() == 0)) {
            mList.addAll(provinces);
        }
        provinceHeadView.setOnCityPickerListener(city -> seResult(city));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CityPickerListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    void seResult(City city) {
        Timber.i("onItemClick->" + city.getName());

        Intent intent = new Intent();
        intent.putExtra("city", city);
        context.setResult(context.RESULT_OK, intent);
        context.finish();
    }

    @Override
    public void onLocationStart() {
        if (provinceHeadView != null) {
            provinceHeadView.onLocationStart();
        }
    }

    @Override
    public void onLocation(BDLocation location) {
        if (provinceHeadView != null) {
            provinceHeadView.onLocation(location);
        }
    }

    @Override
    public void onError(int code) {
        if (provinceHeadView != null) {
            provinceHeadView.onError(code);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position indexes mList directly, and the adapter shows that list in the same order,
        // global row included.
        seResult(mList.get(position));
    }
}
