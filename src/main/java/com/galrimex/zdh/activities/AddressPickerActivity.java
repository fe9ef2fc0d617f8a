/*
 * Lets the user choose a service address on a Baidu map. A location fix, a map tap, a POI tap, the
 * end of a user pan or a picked city all lead to mapMoveCenter. It recenters the map and calls
 * getAddressByLocation, which posts a reverse-geocoding request through the app's wrapper
 * endpoint. The answer is shown as a fragment in containerFl, and the city label is renamed to
 * match. Text typed in the search box is debounced for 500 ms through a main-looper Handler before
 * a search-list fragment is loaded into searchListFl. mCity, bdLocation, isZoomed and
 * isGestureMove are the state these callbacks share.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.github.florent37.inlineactivityresult.InlineActivityResult;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.hjq.bar.TitleBar;
import com.karumi.dexter.PermissionToken;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.BdCity;
import com.galrimex.zdh.data.model.BdPointData;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.GeoCodeAddress;
import com.galrimex.zdh.data.response.BdGeoCodeAddressResponse;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.BDMapParams;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.LocationManager;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.gson.GTool;

import timber.log.Timber;

/**
 * onCreate registers this activity as the map's click, status-change and loaded listener and as
 * the location callback, so all map and location events come back to the methods below.
 */
public class AddressPickerActivity extends BaseActivity
        implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener, LocationManager.LocationLbsCallback, BaiduMap.OnMapLoadedCallback {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.markIcIv)
    ImageView markIcIv;
    @BindView(R.id.myLocalIv)
    ImageView myLocalIv;
    @BindView(R.id.searchLl)
    LinearLayout searchLl;
    @BindView(R.id.searchListFl)
    View searchListFl;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.cityPickerTv)
    TextView cityPickerTv;


    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    PoiSearch mPoiSearch;
    /**
     * Current city: its name fills cityPickerTv and is sent as the search region. The city picker
     * replaces it, and location fixes and reverse-geocode results rename it.
     */
    City mCity;
    /**
     * Last fix from onLocation; the my-location button reuses it instead of starting a new
     * location request.
     */
    BDLocation bdLocation;


    /**
     * Message "what" for the debounced search; removeMessages relies on it to cancel a pending
     * search.
     */
    private static final int SEARCH_KEY = 1125;


    /**
     * Starts the picker through InlineActivityResult, so the caller's listener gets the result
     * without overriding onActivityResult.
     */
    public static void addressPicker(BaseActivity activity, ActivityResultListener callback) {

        Intent i = new Intent(activity, AddressPickerActivity.class);

        InlineActivityResult inlineActivityResult = new InlineActivityResult(activity);
        inlineActivityResult.startForResult(i, callback);
    }

    /**
     * Set by the first mapMoveCenter so zoom 18 is applied only once; later moves keep whatever
     * zoom the user has chosen.
     */
    private boolean isZoomed;
    /** True when the current map status change was started by a user gesture. */
    private boolean isGestureMove;
    /**
     * Main-looper handler that runs debounced searches; onTextChanged uses it without a null
     * check, so it must exist before any text change.
     */
    private Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);

        titleBar.setTitle("服务地址");
        titleBar.setOnTitleBarListener(this);

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        mapView.getMap().setOnMapClickListener(this);
        mapView.getMap().setMyLocationEnabled(true);
        mapView.getMap().setOnMapStatusChangeListener(AddressPickerActivity.this);
        mapView.getMap().setOnMapLoadedCallback(this);

        //初始化聚合搜索对象
        mPoiSearch = PoiSearch.newInstance();
        // The default city seeds the label and the search region until a location fix or
        // reverse-geocode result renames it.
        mCity = CommonUtil.getDefaultCity();
        cityPickerTv.setText(mCity.getName());

        // Created before any text change can reach onTextChanged, which calls mHandler directly.
        initHandler();

        // The outcome arrives later through onLocation or onError, and permission problems arrive
        // through onDenied or onPermissionRationaleShouldBeShown.
        LocationManager.getInstance()
                .start(this)
                .setLocationLbsCallback(this);

    }

    private void initHandler() {
        if (mHandler == null) {
            // Bound to the main looper so handleMessage can touch views directly.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == SEARCH_KEY) {
                        String key = (String) msg.obj;
                        // An empty keyword hides the list and sends no request; a non-empty one
                        // shows the container and loads a new list.
                        boolean isEmpty = TextUtils.isEmpty(key);
                        searchListFl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        if (!isEmpty) {
                            getSearchList(key);
                        }

                    }


                }
            };
        }
    }

    @Override
    protected void onResume() {
        // mapView is null after onDestroy, so the lifecycle calls are guarded.
        if (mapView != null) {

            mapView.onResume();
        }
        super.onResume();
    }


    @Override
    protected void onPause() {
        if (mapView != null) {

            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            // The location layer is turned off before the map is destroyed. Nulling mapView makes
            // a later mapMoveCenter return early.
            mapView.getMap().setMyLocationEnabled(false);
            mapView.onDestroy();
            mapView = null;
        }
        if (mHandler != null) {
            // Drops any pending debounced search so it cannot touch views after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_address_picker;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mapMoveCenter(latLng);

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        mapMoveCenter(mapPoi.getPosition());
    }

    /**
     * Shared end point for every way of choosing a spot: it clears overlays, recenters and
     * reverse-geocodes the new center.
     */
    private void mapMoveCenter(LatLng latLng) {
        if (mapView == null) {
            return;
        }
        mapView.getMap().clear();
        MapStatus.Builder builder = new MapStatus.Builder()
                .target(latLng);

        // For example, the first call builds target plus zoom 18 and sets isZoomed. Every later
        // call builds a target only.
        if (!isZoomed) {
            builder.zoom(18f);
            isZoomed = true;
        }

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(builder.build());

        // isGestureMove is set only when the change reason is REASON_GESTURE, which keeps these
        // programmatic moves from re-entering through onMapStatusChangeFinish.
        mapView.getMap().animateMapStatus(mapStatusUpdate);
        mapView.getMap().setMapStatus(mapStatusUpdate);

        // Each recenter sends a new reverse-geocode request, and its result replaces the fragment
        // in containerFl.
        getAddressByLocation(latLng);

    }

    @Override
    public void onBackPressed() {
        // While search results are showing, back clears the search instead of leaving. The
        // setText("") also queues an empty keyword, which keeps the list hidden when it runs.
        boolean isSearching = searchListFl.getVisibility() == View.VISIBLE;
        if (isSearching) {
            searchEt.setText("");
            searchListFl.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.cityPickerTv, R.id.myLocalIv, R.id.titleBar})
    void onViewClicked(View view) {

        switch (view.getId()) {
            //清空搜索
            case R.id.titleBar:
                // A tap on the title bar clears the search the same way back does.
                searchEt.setText("");
                searchListFl.setVisibility(View.GONE);

                break;
            //选择城市
            case R.id.cityPickerTv:
                CityPickerActivity.cityPicker(this, CityPickerActivity.ONLY_CITY, false, new ActivityResultListener() {
                    @Override
                    public void onFailed(Result result) {

                    }


                    @Override
                    public void onSuccess(Result result) {
                        // If the picker is cancelled or returns no city, the current city and map
                        // stay unchanged.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        City city = (City) result.getData().getSerializableExtra("city");
                        if (city == null) {
                            return;
                        }
                        mCity = city;
                        // The label is blanked while the city name is geocoded, and onError
                        // restores it. On success, the reverse geocode that follows sets it again.
                        cityPickerTv.setText("");
                        searchEt.setText("");
                        // Chain: the city name is geocoded, mapMoveCenter recenters, then a
                        // reverse geocode fills the address list.
                        getLocationByAddress(mCity.getName());
                    }


                });

                break;
            //定位
            case R.id.myLocalIv:
                // Reuses the cached fix if there is one; otherwise it restarts location, and the
                // answer comes back through onLocation.
                if (bdLocation != null) {
                    setLocation(bdLocation);
                } else {
                    LocationManager.getInstance().start(this);
                }
                break;
        }

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        Timber.e("onMapStatusChangeStart");
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        // Records whether this status change came from a gesture, for onMapStatusChangeFinish.
        isGestureMove = i == REASON_GESTURE;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        Timber.e("onMapStatusChange");
    }


    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Timber.e("onMapStatusChangeFinish");
        // The flag is reset before recentering, so the programmatic move that follows does not
        // trigger another recenter. After a pan, the center of the visible bounds becomes the
        // chosen point.
        if (isGestureMove) {
            isGestureMove = false;
            mapMoveCenter(mapStatus.bound.getCenter());
        }
    }

    @Override
    public void onMapLoaded() {
        // The center marker and my-location button stay hidden until the map has loaded.
        markIcIv.setVisibility(View.VISIBLE);
        myLocalIv.setVisibility(View.VISIBLE);

    }

    @OnTextChanged(value = R.id.searchEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        // Trimmed, so a keyword of only spaces counts as empty and hides the list.
        String keyword = s.toString().trim();

        // 输入防抖：取消尚未执行的搜索
        mHandler.removeMessages(SEARCH_KEY);
        Message msg = Message.obtain();
        msg.what = SEARCH_KEY;
        msg.obj = keyword;
        // For example, if "a" then "ab" is typed within 500 ms, the first message is removed and
        // only "ab" is searched.
        mHandler.sendMessageDelayed(msg, 500);

    }

    void getSearchList(String keywords) {
        Timber.i("getSearchList->" + keywords);
        // Each search builds a new list fragment with keyword and region, and replace swaps out
        // the previous list.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/tsd/fragment/bd/city/search/list")
                .withString("keywords", keywords)
                .withString("region", mCity.getName())
                .navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.searchListFl, fragment).commit();
    }


    //根据名称获取坐标
    void getLocationByAddress(String address) {

        // The Baidu geocoding path and address go, as bdMapParams.toString(), into the "url" field
        // of a JSON POST to the app's wrapper endpoint.
        RequestParams params = new RequestParams("v1/system/baidu-lbs-wrap");
        BDMapParams bdMapParams = new BDMapParams("geocoding/v3/");
        bdMapParams.getParams().put("address", address);
        params.getJsonParams().put("url",bdMapParams.toString());

        postJson(params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                cityPickerTv.setText(mCity.getName());
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A failed request leaves the map where it is and restores the city label.
                hideLoading();
                String content = response.body();
                BdGeoCodeAddressResponse geoResponse = GTool.get().fromJson(content, BdGeoCodeAddressResponse.class);
                // The map moves only when status is 0 and a location is present; any other answer
                // leaves the map where it is.
                boolean isSuccess = geoResponse.getStatus() == 0 && geoResponse.getResult() != null && geoResponse.getResult().getLocation() != null;
                if (isSuccess) {
                    BdPointData pointData = geoResponse.getResult().getLocation();
                    mapMoveCenter(new LatLng(pointData.getLat(), pointData.getLng()));
                }
            }
        });
    }

    //根据坐标反查地址
    void getAddressByLocation(LatLng latLng) {

        RequestParams params = new RequestParams("v1/system/baidu-lbs-wrap");
        BDMapParams bdMapParams = new BDMapParams("reverse_geocoding/v3/");
        bdMapParams.getParams().put("coordtype","bd09ll");
        // Sent as "latitude,longitude" in bd09ll coordinates, for example 39.9 and 116.4 become
        // "39.9,116.4".
        bdMapParams.getParams().put("location",String.format("%s,%s",latLng.latitude,latLng.longitude));
        params.getJsonParams().put("url",bdMapParams.toString());

        postJson(params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading();
                ToastUtil.showToast(getActivity(), "地址请求失败，请重试");
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideLoading();
                String content = response.body();
                BdGeoCodeAddressResponse geoResponse = GTool.get().fromJson(content, BdGeoCodeAddressResponse.class);
                // Only a null result is treated as failure here; status is not checked in this
                // path.
                if (geoResponse.getResult() == null) {
                    ToastUtil.showToast(getActivity(), "地址获取失败，请重试");
                } else {
                    // The center entry uses the formatted address as both name and address. Its
                    // area is "province/city", for example "Zhejiang/Hangzhou".
                    BdCity poi = new BdCity();
                    poi.setAddress(geoResponse.getResult().getAddress());
                    poi.setLatLng(String.format("%s,%s", latLng.latitude, latLng.longitude));
                    GeoCodeAddress addressComponent = geoResponse.getResult().getAddressComponent();
                    poi.setArea(addressComponent.getProvince() + "/" + addressComponent.getCity());
                    poi.setCity(addressComponent.getCity());
                    poi.setProvince(addressComponent.getProvince());
                    poi.setName(geoResponse.getResult().getAddress());
                    addPoiFragment(poi);
                    // The city label follows the reverse-geocoded city, so later searches use the
                    // region just looked up.
                    if (mCity != null) {
                        mCity.setName(addressComponent.getCity());
                        cityPickerTv.setText(mCity.getName());
                    }
                }
            }
        });

    }

    void addPoiFragment(BdCity bdCity) {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/tsd/fragment/bd/city/list")
                .withSerializable("center", bdCity)
                .navigation();
        // Replacing containerFl means only the latest center's list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, fragment).commit();

    }


    /**
     * Updates the blue location dot with accuracy and direction, then recenters on the fix through
     * the same path as a tap.
     */
    void setLocation(BDLocation location) {
        if (location == null) return;
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        if (mapView != null && mapView.getMap() != null && locationData != null) {
            mapView.getMap().setMyLocationData(locationData);
        }

        mapMoveCenter(new LatLng(location.getLatitude(), location.getLongitude()));

    }

    @Override
    public void onLocationStart() {
        Timber.e("onLocationStart");
    }

    @Override
    public void onLocation(BDLocation location) {
        hideLoading();

        // The fix is stored even when null; setLocation ignores null, and the city check below
        // skips it.
        bdLocation = location;
        setLocation(location);
        // The city is renamed only when the fix reports a non-empty city.
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
            mCity.setName(bdLocation.getCity());
            if (cityPickerTv != null) {
                cityPickerTv.setText(mCity.getName());
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        hideLoading();

        // The popup cannot be dismissed by touching outside it or by back, and its right button
        // finishes the activity, so a location error ends the picker.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this)
                        .setTitle("提示")
                        .setSubTitle("请检查运营商网络和系统位置开关，确定网络良好且系统位置开关均已打开")
                        .setLeftText("")
                        .setRightText("确定", getResources().getColor(R.color.red))
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener() {
                            @Override
                            public void onRight(SimplePopup simplePopup) {
                                super.onRight(simplePopup);
                                finish();
                            }
                        })).show();
    }


    @Override
    public void onDenied() {
        // Both permission callbacks hand off to dialogs provided by BaseActivity.
        showDeniedDialog();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionToken token) {
        showRationaleShouldBeShownDialog(token);
    }

}
