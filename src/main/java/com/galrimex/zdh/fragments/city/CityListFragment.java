/*
 * Shows every city in a scrollable list with a letter index bar and a header view, and returns the
 * city the user picks. onCreateView loads the cities and asks the header for hot cities using
 * enableGlobal, which must already be injected by then. onLazyLoad builds the list, its section
 * decoration, the adapter and the listeners. A pick from the list or from the header ends in
 * seResult, which hands the city back to the host activity and finishes it.
 */
package com.galrimex.zdh.fragments.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.CityPickerListAdapter;
import com.galrimex.zdh.adapters.decoration.SectionItemDecoration;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.tools.CityManager;
import com.galrimex.zdh.views.SideIndexBar;
import com.galrimex.zdh.views.components.CityPickerHeadView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CityListFragment extends BaseFragment implements SideIndexBar.OnIndexTouchedChangedListener, OnItemClickListener, LocationCallback {

    boolean enableGlobal;

    @BindView(R.id.overlayTv)
    TextView overlayTv;
    @BindView(R.id.sideIndexBarV)
    SideIndexBar sideIndexBarV;
    @BindView(R.id.headerView)
    CityPickerHeadView headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    CityPickerListAdapter mAdapter;
    private List<City> mList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list_city);

        // The same list instance is later given to both the decoration and the adapter, so their
        // positions match.
        mList = CityManager.getInstance().with(context).getAllCityList();
        headerView.getHots(enableGlobal);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置分隔线
        mRecyclerView.addItemDecoration(new SectionItemDecoration(getActivity(), mList), 0);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new CityPickerListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        //触摸监听
        sideIndexBarV.setOverlayTextView(overlayTv).setOnIndexChangedListener(this);

        //选中监听
        mAdapter.setOnItemClickListener(this);

        headerView.setOnCityPickerListener(city -> seResult(city));
    }

    /**
     * 触摸的索引变化
     */
    @Override
    public void onIndexChanged(String index, int statue) {
        // Collapses the header with animation on every index change, even when no city matches.
        appBarLayout.setExpanded(false, true);//收起headView
        int position = getPosition(index);
        Timber.i("onIndexChanged:" + "对应的拼音:" + index + ";滑动到指定位置:" + position);

        // A position of -1 means no city starts with that letter, so the list stays where it is.
        if (position < 0)
            return;

        // An offset of 0 places the first matching city at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Scans linearly for the first city whose pinyin starts with index, ignoring case. For the
     * pinyins anqing, beijing and baoding, index "B" returns 1 and "Z" returns -1.
     */
    int getPosition(String index) {
        for (int i = 0; i < mList.size(); i++) {
            if (index.equalsIgnoreCase(mList.get(i).getPinyin().substring(0, 1)))
                return i;
        }
        return -1;
    }


    //item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        seResult(mList.get(position));
    }

    void seResult(City city) {
        Timber.i("onItemClick->" + city.getName());

        Intent intent = new Intent();
        // The caller reads the chosen city from the "city" extra, with the result code RESULT_OK.
        intent.putExtra("city", city);
        context.setResult(context.RESULT_OK, intent);
        context.finish();
    }

    @Override
    public void onLocationStart() {
        // Location results can arrive while the views are not bound, so each callback checks the
        // header for null.
        if (headerView != null) {
            headerView.onLocationStart();
        }
    }

    @Override
    public void onLocation(BDLocation location) {
        if (headerView != null) {
            headerView.onLocation(location);
        }
    }

    @Override
    public void onError(int code) {
        if (headerView != null) {
            headerView.onError(code);
        }
    }
}
