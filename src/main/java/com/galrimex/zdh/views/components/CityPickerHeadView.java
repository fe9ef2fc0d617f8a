/*
 * Header for a city picker that shows the current location city and a three-column grid of hot
 * cities fetched from the server; tapping either one reports a City through OnCityPickerListener.
 * Hot cities load through getHots or a tap on the loading label. The server's cities are converted
 * to City, with a global entry first when enableGlobal is set. Location results arrive through
 * onLocationStart, onLocation and onError; onLocation then asks the server for the city's province
 * and city codes, and only a successful reply marks the location usable. The hosting context must
 * be a BaseActivity, since every request goes through it.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.HotCityListAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.TCity;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.response.GetCodeResponse;
import com.galrimex.zdh.data.response.TCityListResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择器header
 */
public class CityPickerHeadView extends BaseView implements OnItemClickListener {
    private static final String KEY = "CityPickerHeadView";

    public CityPickerHeadView(Context context) {
        super(context);
    }

    public CityPickerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityPickerHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_city_picker_header;
    }

    @BindView(R.id.hotListV)
    RecyclerView hotListV;
    @BindView(R.id.hotCityLoadingTv)
    TextView hotCityLoadingTv;
    @BindView(R.id.locationNameTv)
    TextView locationNameTv;
    @BindView(R.id.locationFailLl)
    View locationFailLl;

    List<City> mList;
    HotCityListAdapter mAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the @BindView fields and the @OnClick handler; this must run before hotListV is
        // used on the lines below.
        ButterKnife.bind(this, getRootView());
        mList = new ArrayList<>();
        mAdapter = new HotCityListAdapter(mList);
        hotListV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hotListV.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Sets enableGlobal before requesting, so the reply sees the right flag when it rebuilds the
     * list.
     */
    public CityPickerHeadView getHots(boolean enableGlobal) {
        setEnableGlobal(enableGlobal);
        getHotCityList();
        return this;
    }

    boolean enableGlobal;

    public CityPickerHeadView setEnableGlobal(boolean enableGlobal) {
        this.enableGlobal = enableGlobal;
        return this;
    }

    @OnClick({R.id.hotCityLoadingTv, R.id.locationContainerLl})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.hotCityLoadingTv:
                getHotCityList();
                break;
            case R.id.locationContainerLl:
                // Until a location has fully succeeded, tapping the location row restarts location
                // instead of picking. After success, the tap hands over locationCity.
                if (isLbsOk()) {
                    if (onCityPickerListener != null) onCityPickerListener.onPicker(locationCity);
                } else
                    LocationManager.getInstance().start(getUI());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position maps straight into mList. When enableGlobal is set, the global city sits at
        // index 0, ahead of the server's cities.
        if (onCityPickerListener != null) onCityPickerListener.onPicker(mList.get(position));
    }


    public void onLocationStart() {
        locationNameTv.setText("定位中…");
        locationFailLl.setVisibility(GONE);
    }

    public void onLocation(BDLocation location) {
        locationCity = CommonUtil.getCityByBdLocation(location);
        locationCity.setName(location.getCity());
        // The location still counts as failed until getCityCode fills in the codes. A tap in the
        // meantime restarts location rather than returning a half-filled city.
        isLocationFailed = true;
        getCityCode();
    }

    public void onError(int errCode) {
        locationFailed();
    }

    void getCityCode() {
        RequestParams params = new RequestParams("v1/system/get-all-code");
        params.getJsonParams().put("cityName", locationCity.getName());
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // The city code becomes the City id and the province code is copied over. Only
                // then is the location shown and accepted.
                GetCodeResponse resp = ((GetCodeResponse) response);
                TsdArea data = resp.getData();
                locationCity.setProvinceCode(data.getPCode());
                locationCity.setId(data.getCCode());
                locationSuccess();
            }

            @Override
            protected void onNo(int errCode, String errMsg) {
                locationFailed();
            }

            @Override
            protected Class classOf() {
                return GetCodeResponse.class;
            }
        });
    }

    BaseActivity getUI() {
        // Throws ClassCastException if the view sits in any context other than a BaseActivity.
        return ((BaseActivity) getContext());
    }

    void locationFailed() {
        locationNameTv.setText("定位失败");
        locationFailLl.setVisibility(VISIBLE);
        isLocationFailed = true;
    }

    void locationSuccess() {
        locationFailLl.setVisibility(GONE);
        locationNameTv.setText(locationCity.getName());
        isLocationFailed = false;
    }

    void getHotCityList() {
        hotCityLoadingTv.setText("请求中");
        hotCityLoadingTv.setVisibility(VISIBLE);
        RequestParams params = new RequestParams("v1/system/hot-city");
        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                hotCityLoadingTv.setVisibility(GONE);
                TCityListResponse res = (TCityListResponse) response;
                List<TCity> d = res.getData();
                // An empty or missing list hides the loading label but keeps whatever mList held
                // before.
                if (d == null || d.size() == 0) {
                    return;
                }
                // TCity转成City
                List<City> cs = new ArrayList<>();
                for (TCity tc : d) {
                    City city = new City();
                    city.setName(tc.getCity());
                    city.setId(tc.getCode());
                    city.setProvince(tc.getProvince());
                    city.setProvinceCode(tc.getProvinceCode());
                    cs.add(city);
                }
                //合并列表
                mList.clear();
                if (enableGlobal) mList.add(CommonUtil.getGlobalCity());
                mList.addAll(cs);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onNo(int errCode, String errMsg) {
                // The server message replaces the loading text and stays visible, so tapping it
                // retries the request.
                hotCityLoadingTv.setText(errMsg);
                hotCityLoadingTv.setVisibility(VISIBLE);
            }

            @Override
            protected Class classOf() {
                return TCityListResponse.class;
            }

        });
    }

    OnCityPickerListener onCityPickerListener;

    public void setOnCityPickerListener(OnCityPickerListener onCityPickerListener) {
        this.onCityPickerListener = onCityPickerListener;
    }

    City locationCity;
    boolean isLocationFailed;

    /**
     * True only once a location has arrived and its code lookup has succeeded. A later onError or
     * a failed lookup turns it false again.
     */
    private boolean isLbsOk() {
        return locationCity != null && !isLocationFailed;
    }

    public interface OnCityPickerListener {
        void onPicker(City city);
    }
}
