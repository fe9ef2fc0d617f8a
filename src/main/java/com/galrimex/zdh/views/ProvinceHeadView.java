/*
 * Header row for a province picker that shows the device's located province and lets the user pick
 * it. A caller feeds location events in order: onLocationStart shows a waiting label, then
 * onLocation or onError follows. onLocation builds locationCity from the location's province and
 * adCode and asks the server for that name's province code; the reply calls locationSuccess or
 * locationFailed. Tapping the row hands locationCity to the listener when a city exists and the
 * last lookup did not fail; otherwise it restarts location through LocationManager.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.response.GetCodeResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.LocationManager;
import com.galrimex.zdh.views.components.BaseView;
import com.galrimex.zdh.views.components.CityPickerHeadView;

public class ProvinceHeadView extends BaseView {

    @BindView(R.id.cityTipsNameTv)
    TextView cityTipsNameTv;

    @BindView(R.id.locationNameTv)
    TextView locationNameTv;

    @BindView(R.id.locationFailLl)
    View locationFailLl;

    CityPickerHeadView.OnCityPickerListener onCityPickerListener;

    City locationCity;
    boolean isLocationFailed;

    public ProvinceHeadView(Context context) {
        super(context);
    }

    public ProvinceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProvinceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_province_head;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the annotated views and the click handler; this has to happen before the fields
        // are used on the next line.
        ButterKnife.bind(this, getRootView());

        cityTipsNameTv.setText("当前省份");
    }

    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    @OnClick({R.id.locationContainerLl})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.locationContainerLl:
                if (isLbsOk()) {
                    if (onCityPickerListener != null) {
                        onCityPickerListener.onPicker(locationCity);
                    }
                } else {
                    LocationManager.getInstance().start(getUI());
                }
                break;
        }
    }

    private boolean isLbsOk() {
        // Before the first fix locationCity is null, so taps restart location. Between onLocation
        // and the server reply the city already counts as ready.
        return locationCity != null && !isLocationFailed;
    }

    public ProvinceHeadView setOnCityPickerListener(CityPickerHeadView.OnCityPickerListener listener) {
        onCityPickerListener = listener;
        return this;
    }

    public void onLocationStart() {
        locationNameTv.setText("定位中…");
        locationFailLl.setVisibility(GONE);
    }

    public void onLocation(BDLocation location) {
        locationCity = new City();
        locationCity.setName(location.getProvince());
        locationCity.setProvince(location.getProvince());
        // Holds the location's adCode until getCityCode's reply overwrites it with the server's
        // province code.
        locationCity.setProvinceCode(location.getAdCode());
        locationCity.setId("");

        getCityCode();
    }

    public void onError(int errorCode) {
        locationFailed();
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

    void getCityCode() {
        final RequestParams params = new RequestParams("v1/system/get-all-code");
        // The province name is sent as cityName, because locationCity's name was set from the
        // province.
        params.getJsonParams().put("cityName", locationCity.getName());

        getUI().postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                GetCodeResponse res = (GetCodeResponse) response;
                TsdArea tsdArea = res.getData();
                // Only the province code is taken from the reply; the name stays the located
                // province.
                locationCity.setProvinceCode(tsdArea.getPCode());
                locationSuccess();
            }

            @Override
            protected void onNo(int code, String msg) {
                // A failed lookup marks location as failed, so the next tap restarts location
                // instead of passing this city on.
                locationFailed();
            }

            @Override
            protected Class classOf() {
                return GetCodeResponse.class;
            }
        });
    }

}
