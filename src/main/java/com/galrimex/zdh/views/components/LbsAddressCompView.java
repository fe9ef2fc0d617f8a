/*
 * Form component that fills in a region and street address. The value comes either from an address
 * picker screen or, when the comp is set to auto-locate, from the device location turned into an
 * address by a reverse-geocoding request. Both paths write the province/city and the address into
 * one shared TsdArea and show it through setValue. They then call post, which looks up the
 * province and city codes for that city name and stores them in the same object. The view's
 * context must be a BaseActivity, because the picker, the loading dialogs and the requests all go
 * through that cast.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.karumi.dexter.PermissionToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.AddressPickerActivity;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.BdCity;
import com.galrimex.zdh.data.model.GeoCodeAddress;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.data.response.BdGeoCodeAddressResponse;
import com.galrimex.zdh.data.response.GetCodeResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.BDMapParams;
import com.galrimex.zdh.tools.LocationManager;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.gson.GTool;

import timber.log.Timber;

public class LbsAddressCompView extends BaseCompView implements LocationManager.LocationLbsCallback {

    TextView titleTv;
    TextView titleTv2;
    TextView contentTv;

    /**
     * Single value object shared by the picker, the location path and the code lookup; each path
     * changes it in place rather than replacing it.
     */
    TsdArea tsdArea;
    boolean canHideTitle;

    public LbsAddressCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public LbsAddressCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LbsAddressCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_select_lbs;
    }

    /**
     * 首次查询区域编码时不显示加载框和错误提示
     */
    boolean isFirst = true;

    /**
     * Reuses a TsdArea already held by comp as the starting value, otherwise starts empty, so
     * setValue always has an object to show. Location updates are requested only for auto-LBS
     * comps, with this view as the callback.
     */
    protected void onCreate() {
        super.onCreate();
        canHideTitle = comp.isCanHideTitle();
        if (comp.getValue() instanceof TsdArea) {
            tsdArea = (TsdArea) comp.getValue();
        } else {
            tsdArea = new TsdArea();
        }
        titleTv = findViewById(R.id.titleTv);
        titleTv2 = findViewById(R.id.titleTv2);
        titleTv.setText(comp.getTitle() + "：");
        titleTv2.setText(comp.getTitle());
        contentTv = findViewById(R.id.contentTv);
        contentTv.setHint(getHint());
        setValue(tsdArea);
        // If the layout has no root with this id, the failure is logged rather than crashing the
        // form, and the picker cannot be opened from this view.
        try {
            findViewById(R.id.compLbsRoot).setOnClickListener(v -> {
                showSelectDialog();
            });
        } catch (Exception exception) {
            Timber.e("" + exception.toString());
        }

        contentTv.setEnabled(isEnable());
        Timber.i("comp.isAutoLBS()=" + comp.isAutoLBS());
        if (comp != null && comp.isAutoLBS()) {
            LocationManager.getInstance()
                    .start(getContext())
                    .setLocationLbsCallback(this);
        }
    }

    String getHint() {
        return TextUtils.isEmpty(comp.getHint()) ? "请选择" + comp.getTitle() : comp.getHint();
    }

    /**
     * Joins area and address with a full-width comma, which is dropped when area is empty: area
     * "A/B" with address "C" shows "A/B，C", while address "C" alone shows "C". Every change to
     * tsdArea goes through here, so the text, the title visibility and the draft stay in step. In
     * onCreate it runs only after contentTv is found.
     */
    void setValue(TsdArea tsdArea) {
        this.tsdArea = tsdArea;
        StringBuffer sb = new StringBuffer();
        sb.append(formatValue(tsdArea.getArea()));
        sb.append(TextUtils.isEmpty(formatValue(tsdArea.getArea())) ? "" : "，");
        sb.append(formatValue(tsdArea.getAddress()));
        contentTv.setText(formatValue(sb.toString()));
        showOrHideTitle();
        saveDraft();
    }

    String formatValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * When the title can't be hidden, the plain title is shown and the colon form is hidden;
     * otherwise the colon title appears only once there is content text, so an empty field shows
     * just its hint.
     */
    public void showOrHideTitle() {
        boolean canHideTitle = comp.isCanHideTitle();
        if (!canHideTitle) {
            titleTv.setVisibility(View.GONE);
            titleTv2.setVisibility(View.VISIBLE);
            return;
        }
        String value = contentTv.getText().toString().trim();
        titleTv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        titleTv2.setVisibility(View.GONE);
    }

    @Override
    public Object getValue() {
        return tsdArea;
    }

    @Override
    public boolean checkValue() {
        // True means the value is invalid. A required field fails if either code, the area or the
        // address is empty, so a picked address whose code lookup has not succeeded is still
        // rejected; an optional field never fails.
        boolean errorValue = TextUtils.isEmpty(tsdArea.getCCode()) ||
                TextUtils.isEmpty(tsdArea.getPCode()) ||
                TextUtils.isEmpty(tsdArea.getArea()) ||
                TextUtils.isEmpty(tsdArea.getAddress());
        return isMust() && errorValue;
    }


    protected void showSelectDialog() {
        Timber.i("showSelectDialog->");
        // The picked BdCity arrives as the serializable extra "data"; a failed result or a missing
        // extra leaves the value unchanged.
        AddressPickerActivity.addressPicker(((BaseActivity) getContext()), new ActivityResultListener() {
            @Override
            public void onSuccess(Result result) {
                if (result != null && result.getData() != null) {
                    Intent data = result.getData();
                    BdCity bdCity = (BdCity) data.getSerializableExtra("data");
                    if (bdCity == null) {
                        return;
                    }
                    // Area uses the same "province/city" form as the location path; the codes
                    // stay empty until post returns those of the new city.
                    tsdArea.setArea(bdCity.getProvince() + "/" + bdCity.getCity());
                    tsdArea.setPCode(null);
                    tsdArea.setCCode(null);
                    tsdArea.setAddress(bdCity.getAddress());
                    setValue(tsdArea);
                    post(bdCity);
                }
            }

            @Override
            public void onFailed(Result result) {

            }
        });
    }

    /**
     * 搜索区域编码
     */
    void post(BdCity bdCity) {
        // isFirst stays true until the first successful lookup, so any lookup started before then,
        // such as the one after automatic location, shows no loading dialog and no error toast.
        if (!isFirst) {
            getUI().showLoading();
        }
        RequestParams requestParams = new RequestParams("v1/system/get-all-code");
        // Only the city name is sent; the province is not part of the request.
        requestParams.getJsonParams().put("cityName", bdCity.getCity());
        getUI().postJson(requestParams, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                if (!isFirst) {
                    getUI().hideLoading();
                }
                GetCodeResponse gcr = (GetCodeResponse) response;
                TsdArea data = gcr.getData();
                // The codes go into the shared tsdArea rather than into bdCity, so they land on
                // whatever the object holds when the response arrives.
                tsdArea.setPCode(data.getPCode());
                tsdArea.setCCode(data.getCCode());
                setValue(tsdArea);
                isFirst = false;
            }

            @Override
            protected void onNo(int errorCode, String errorMessage) {
                // Before the first success, errors are silent and the codes stay empty, so
                // checkValue keeps failing for a required field.
                if (!isFirst) {
                    getUI().hideLoading();
                    ToastUtil.showToast(getContext(), errorMessage);
                }
            }

            @Override
            protected Class classOf() {
                return GetCodeResponse.class;
            }
        });
    }

    /**
     * Throws ClassCastException if the view's context is not a BaseActivity.
     */
    BaseActivity getUI() {
        return ((BaseActivity) getContext());
    }

    @Override
    public void onLocationStart() {

    }

    @Override
    public void onError(int locationType) {

    }

    @Override
    public void onLocation(BDLocation location) {
        // Each location delivered to an auto-LBS comp starts a new reverse geocoding and a new
        // code lookup.
        if (comp != null && comp.isAutoLBS()) {
            getAddressByLocation(location);
        }
    }

    @Override
    public void onDenied() {
        getUI().showDeniedDialog();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionToken token) {
        getUI().showRationaleShouldBeShownDialog(token);
    }

    /**
     * 根据坐标获取地址信息
     */
    void getAddressByLocation(BDLocation l) {
        // The reverse-geocoding query is not sent directly. Its string form goes as the url field
        // of a request to the baidu-lbs-wrap endpoint, and the response body is parsed with Gson
        // as a BdGeoCodeAddressResponse.
        RequestParams requestParams = new RequestParams("v1/system/baidu-lbs-wrap");
        BDMapParams bdMapParams = new BDMapParams("reverse_geocoding/v3/");
        bdMapParams.getParams().put("coordtype", "bd09ll");
        // Coordinates are sent as "latitude,longitude" in bd09ll, for example "39.9,116.4".
        bdMapParams.getParams().put("location", l.getLatitude() + "," + l.getLongitude());
        requestParams.getJsonParams().put("url", bdMapParams.toString());
        getUI().postJson(requestParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                BdGeoCodeAddressResponse bcar = GTool.get()
                        .fromJson(str, BdGeoCodeAddressResponse.class);
                BdCity bc = new BdCity();
                bc.setAddress(bcar.getResult().getAddress());
                bc.setLatLng(l.getLatitude() + "," + l.getLongitude());
                GeoCodeAddress address = bcar.getResult().getAddressComponent();
                bc.setArea(address.getProvince() + "/" + address.getCity());
                bc.setCity(address.getCity());
                bc.setProvince(address.getProvince());
                bc.setName(bcar.getResult().getAddress());
                // Only the area and address are taken from the result; the codes keep their
                // previous values until post replaces them.
                tsdArea.setArea(bc.getProvince() + "/" + bc.getCity());
                tsdArea.setAddress(bc.getAddress());
                setValue(tsdArea);
                post(bc);
            }
        });
    }
}
