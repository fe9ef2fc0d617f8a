/*
 * A search bar view that shows a city picker, a search field and a filter button, and reports the
 * user's choices to the host through OnSearchCallback. Typed text is debounced through a Handler,
 * so onSearch only fires 500 ms after the last edit. City changes can come from the picker
 * activity, from setCity and setIntegrator, or from a location fix that is resolved to area codes
 * over HTTP. Each of these ends in formatCity, which updates the label and calls onCityPick. The
 * isIntegrator, isJoined and isHoverTop flags together decide which of the EditText and the static
 * searchTv is visible, and whether clicks are allowed at all.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.karumi.dexter.PermissionToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CityPickerActivity;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.data.model.IndicatorUpdateData;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.response.GetCodeResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.dialogs.MultiFilterPopup;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.HideUtil;
import com.galrimex.zdh.tools.KeyboardTools;
import com.galrimex.zdh.tools.LocationManager;
import com.galrimex.zdh.tools.TintUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.components.BaseView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TsdSearchView extends BaseView implements LocationManager.LocationLbsCallback {

    public static final String INTEGRATOR_SEARCH_HINT = "商机项目/行业/工艺";
    public static final String PURCHASE_SEARCH_HINT = "集成商/工艺/行业";

    /**
     * Receives search, city, filter and keyboard events; it may be null, so every call site checks
     * it first.
     */
    OnSearchCallback onSearchCallback;
    @BindView(R.id.cityPickerTv)
    TextView cityPickerTv; // 城市选择
    @BindView(R.id.searchEt)
    EditText searchEt; // 搜索栏
    @BindView(R.id.filterTv)
    TextView filterTv; // 筛选
    @BindView(R.id.filterIcIv)
    ImageView filterIcIv; // 展示图标
    /**
     * Current city; it is shared by getCity, the picker result and getCityCode, which writes codes
     * into this same object.
     */
    City mCity; // 选择城市
    @BindView(R.id.searchBarRoot)
    LinearLayout searchBarRoot; // 父控件
    @BindView(R.id.darkMsgFl)
    View darkMsgFl;
    /**
     * Set only by setHoverTop; in purchase mode it drops the delay before the filter popup
     * appears.
     */
    boolean isHoverTop; // 当前是否吸顶
    @BindView(R.id.searchChildLl)
    LinearLayout searchChildLl; // 控件
    /**
     * Zero means no entry type is selected; hasFilterFactor counts any other value as an active
     * filter.
     */
    int entryType;//入驻类型
    boolean isJoined;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.searchTitleView)
    TextView searchTitleView;
    private Handler mHandler;
    /**
     * Message id used both to post and to cancel the pending debounced search.
     */
    private static final int SEARCH_KEY = 1225;
    boolean isIntegrator;
    String mFilterHY;
    String mFilterGY;
    MultiFilterPopup multiFilterPopup;
    @BindView(R.id.darRedPointIv)
    ImageView darRedPointIv;

    public interface OnSearchCallback {
        void onSearch(String searchKey);

        void onCityPick(City city);

        void onFilterPick(int entryType, String mFilterHy, String mFilterGy);

        void onKeyboard();
    }

    public TsdSearchView(Context context) {
        super(context);
    }

    public TsdSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TsdSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_tsd_search_purchase;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        initHandler();
        searchEt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                HideUtil.hideSoftKeyboard(searchEt);
            }
            return false;
        });
    }

    /**
     * Registers this view as the location callback, so a fix reaches onLocation and then
     * getCityCode. Passing false does nothing.
     */
    public TsdSearchView startLocation(boolean isStart) {
        if (isStart) {
            LocationManager.getInstance().start(getContext()).setLocationLbsCallback(this);
        }
        return this;
    }

    /**
     * Reads the cached city for the current mode and falls back when nothing is cached. In
     * integrator mode it uses the demand cache, falling back to the global city; otherwise it uses
     * the integrator cache, falling back to the default city. The result also overwrites mCity.
     */
    public City getCity() {
        if (isIntegrator) {
            mCity = TsdCache.getDemandFilterCity();
            if (mCity == null)
                mCity = CommonUtil.getGlobalCity();

        } else {
            mCity = TsdCache.getIntegratorFilterCity();
            if (mCity == null)
                mCity = CommonUtil.getDefaultCity();

        }
        return mCity;
    }

    void initHandler() {
        // Runs on the thread that creates the view. It only forwards SEARCH_KEY messages, whose
        // obj is the trimmed query posted by onTextChanged.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SEARCH_KEY) {
                    if (onSearchCallback != null) {
                        onSearchCallback.onSearch((String) msg.obj);
                    }
                }
            }
        };
    }

    @OnClick({R.id.cityPickerTv, R.id.filterLl, R.id.searchTv, R.id.darkMsgFl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.darkMsgFl:
                ARouter.getInstance().build("/tsd/message/list").navigation();
                break;
            case R.id.cityPickerTv:
                if (!handleIsJoined())
                    return;
                handleCityPicker();
                break;
            case R.id.filterLl:
                if (!handleIsJoined())
                    return;
                handleFilterDialog();
                break;
            case R.id.searchTv:
                if (!handleIsJoined())
                    return;
                // Swaps the static label for the editable field, then opens the keyboard 500 ms
                // later, after the field has become visible.
                searchEt.setVisibility(VISIBLE);
                searchTv.setVisibility(GONE);
                if (onSearchCallback != null) {
                    onSearchCallback.onKeyboard();
                }
                postDelayed(() -> KeyboardTools.showInput(getContext(), searchEt), 500);
                break;
        }
    }

    /**
     * Acts as a toggle: a second tap closes a popup that is already open instead of stacking
     * another one. In integrator mode the first opening waits 300 ms after onKeyboard, and later
     * openings wait 0 ms. In purchase mode, when hovering at the top, onKeyboard is skipped and
     * there is no delay; otherwise the delay is 300 ms.
     */
    public void handleFilterDialog() {
        if (multiFilterPopup != null && multiFilterPopup.isShow()) {
            multiFilterPopup.dismiss();
            return;
        }
        if (isIntegrator) {
            if (onSearchCallback != null)
                onSearchCallback.onKeyboard();
            postDelayed(() -> multiFilterPopup = showFilterDialog(), multiFilterPopup != null
                    ? 0 : 300);
        } else {
            if (onSearchCallback != null && !isHoverTop)
                onSearchCallback.onKeyboard();
            postDelayed(() -> multiFilterPopup = showFilterDialog(), isHoverTop ? 0 : 300);
        }

    }

    /**
     * The context must be a BaseActivity because of the cast. A successful pick is cached under
     * the key for the current mode, so a later getCity in that same mode returns it.
     */
    public void handleCityPicker() {
        if (onSearchCallback != null)
            onSearchCallback.onKeyboard();
        CityPickerActivity.cityPicker(((BaseActivity) getContext()), CityPickerActivity.BOTH, true,
                new ActivityResultListener() {
                    @Override
                    public void onSuccess(Result result) {
                        if (result != null && result.getData() != null) {
                            City city = (City) result.getData().getSerializableExtra("city");
                            if (city == null)
                                return;
                            mCity = city;

                            if (isIntegrator) {
                                TsdCache.setDemandFilterCity(mCity);
                            } else {
                                TsdCache.setIntegratorFilterCity(mCity);
                            }
                            formatCity();
                        }
                    }

                    // Cancelling the picker leaves the current city unchanged.
                    @Override
                    public void onFailed(Result result) {

                    }
                });
    }

    public TsdSearchView setSearchTitle(String title) {
        if (searchTitleView != null) {
            searchTitleView.setText(title);
        }
        return this;
    }

    /**
     * Applies the pinned or unpinned style. In integrator mode the editable field appears only
     * when the bar is both pinned and isJoined is true; otherwise the static searchTv is shown.
     */
    public TsdSearchView setHoverTop(boolean isHoverTop) {
        this.isHoverTop = isHoverTop;
        if (searchBarRoot != null) {
            searchBarRoot.setBackground(
                    getResources().getDrawable(isHoverTop ? R.drawable.bg_white : R.drawable.bg_white_purchase_home));
        }
        if (searchTitleView != null) {
            searchTitleView.setGravity(isHoverTop ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        }
        if (darkMsgFl != null) {
            darkMsgFl.setVisibility(isHoverTop ? View.VISIBLE : View.GONE);
        }
        if (searchChildLl != null) {
            searchChildLl.setBackground(
                    getResources().getDrawable(isHoverTop ? R.drawable.bg_grey_purchase_home_dp16 : R.drawable.bg_white_dp16));
        }
        if (isIntegrator) {
            if (searchEt != null)
                searchEt.setVisibility(isHoverTop && isJoined ? VISIBLE : GONE);
            if (searchTv != null)
                searchTv.setVisibility(isHoverTop && isJoined ? GONE : VISIBLE);
        } else {
            if (searchEt != null)
                searchEt.setVisibility(isHoverTop ? VISIBLE : GONE);
            if (searchTv != null)
                searchTv.setVisibility(isHoverTop ? GONE : VISIBLE);
        }
        return this;
    }

    public boolean isHoverTop() {
        return isHoverTop;
    }

    /**
     * Routes scroll data by mode: integrator mode toggles this whole view's visibility, and
     * purchase mode toggles the pinned style.
     */
    public TsdSearchView setIndicatorUpdateData(IndicatorUpdateData indicatorUpdateData) {
        if (indicatorUpdateData.isIntegrator()) {
            return handleIntegrator(indicatorUpdateData);
        } else {
            return handlePurchase(indicatorUpdateData);
        }
    }

    private TsdSearchView handleIntegrator(IndicatorUpdateData indicatorUpdateData) {
        // Distance scrolled past the indicator, clamped at 0 and measured in indicator heights.
        // For example, with a height of 100, an offset of 150 gives 0.5 and an offset of 200 gives
        // 1.0.
        double alphaDistance = (indicatorUpdateData.getVerticalOffset() - indicatorUpdateData.getIndicatorHeight() <= 0
                ? 0 : indicatorUpdateData.getVerticalOffset() - indicatorUpdateData.getIndicatorHeight())
                / (indicatorUpdateData.getIndicatorHeight() * 1f);
        // Only a full indicator height past the indicator counts, so in the example above 150
        // hides the bar and 200 shows it.
        double alphaTotal = alphaDistance >= 1 ? 1 : 0;
        setVisibility(alphaTotal == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    private TsdSearchView handlePurchase(IndicatorUpdateData indicatorUpdateData) {
        // Pinned exactly when the remaining scroll room is used up. For example, a total of 600
        // with a hover height of 150 is pinned only at an offset of 450.
        return setHoverTop(indicatorUpdateData.getTotalHeight() - indicatorUpdateData.getHoverHeight()
                - indicatorUpdateData.getVerticalOffset() == 0);
    }

    /**
     * Switching mode also reloads the city for that mode and calls onCityPick, so call
     * setOnSearchCallback first if the host needs that first notification.
     */
    public TsdSearchView setIntegrator(boolean isIntegrator) {
        this.isIntegrator = isIntegrator;
        if (searchEt != null)
            searchEt.setHint(isIntegrator ? INTEGRATOR_SEARCH_HINT : PURCHASE_SEARCH_HINT);
        if (searchTv != null)
            searchTv.setHint(isIntegrator ? INTEGRATOR_SEARCH_HINT : PURCHASE_SEARCH_HINT);
        mCity = getCity();
        formatCity();
        return this;
    }

    public TsdSearchView setOnSearchCallback(OnSearchCallback onSearchCallback) {
        this.onSearchCallback = onSearchCallback;
        return this;
    }

    private void formatCity() {
        if (cityPickerTv == null)
            return;
        // Strips the two administrative suffix characters from the name for the compact label.
        cityPickerTv.setText(mCity.getName()
                .replace("市", "").replace("省", ""));
        if (onSearchCallback != null) {
            onSearchCallback.onCityPick(mCity);
        }
    }

    /**
     * Builds a popup anchored below searchBarRoot and preselects the stored industry/process
     * filters and entry type. The field multiFilterPopup is assigned only after show() returns,
     * which is why onDismiss checks it for null.
     */
    MultiFilterPopup showFilterDialog() {
        Timber.i("cacheFilter:mFilterHY:" + mFilterHY + ";mFilterGY:" + mFilterGY);
        return (MultiFilterPopup) new XPopup.Builder(getContext())
                .atView(findViewById(R.id.searchBarRoot))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (multiFilterPopup != null)
                            multiFilterPopup.reset();
                        // After closing, the button stays in the base colour only while some
                        // filter is active; otherwise it goes back to the dark and hint colours.
                        filterTv.setTextColor(getResources().getColor(
                                hasFilterFactor() ? R.color.base : R.color.font_dark));
                        filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
                        TintUtils.setTint(filterIcIv, getResources().getColor(
                                !hasFilterFactor() ? R.color.font_hint : R.color.base));
                    }

                    @Override
                    public void onShow() {
                        super.onShow();
                        filterTv.setTextColor(getResources().getColor(R.color.base));
                        filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_up);
                        TintUtils.setTint(filterIcIv, getResources().getColor(R.color.base));
                    }
                })
                .asCustom(new MultiFilterPopup(getContext())
                        .setSelectValue(true, mFilterHY)
                        .setSelectValue(false, mFilterGY)
                        .showType(isIntegrator).setEntryType(entryType)
                        .setOnMultiFilterClickListener((mFilterHy, mFilterGy, entryType) -> {
                            // Stores the selection so the next popup opens with it preselected,
                            // then forwards it to the host.
                            this.entryType = entryType;
                            this.mFilterGY = mFilterGy;
                            this.mFilterHY = mFilterHy;
                            if (onSearchCallback != null) {
                                onSearchCallback.onFilterPick(entryType, mFilterHy, mFilterGy);
                            }
                        }))
                .show();
    }

    /**
     * Example: entryType 0 with both strings empty or null gives false, while entryType 0 with
     * mFilterHY "x" gives true.
     */
    boolean hasFilterFactor() {
        return !TextUtils.isEmpty(mFilterHY) || !TextUtils.isEmpty(mFilterGY)
                || entryType != 0;
    }

    @OnTextChanged(value = R.id.searchEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence editetable) {
        if (mHandler == null)
            return;
        // drop the pending search so only the last input within 500ms is searched
        mHandler.removeMessages(SEARCH_KEY);
        Message msg = Message.obtain();
        msg.obj = editetable.toString().trim();
        msg.what = SEARCH_KEY;
        mHandler.sendMessageDelayed(msg, 500);

        if (searchTv != null) {
            searchTv.setText(editetable);
        }
    }

    public TsdSearchView setCity(City city) {
        this.mCity = city;
        formatCity();
        return this;
    }

    /**
     * Unlike setHoverTop, this sets field visibility from isJoined alone, so the later call of the
     * two wins.
     */
    public TsdSearchView setState(boolean isJoined) {
        this.isJoined = isJoined;
        if (searchEt != null)
            searchEt.setVisibility(isJoined ? VISIBLE : GONE);
        if (searchTv != null)
            searchTv.setVisibility(isJoined ? GONE : VISIBLE);
        return this;
    }

    /**
     * Purchase mode always allows the action. In integrator mode, a user who has not joined gets a
     * toast, and an event is posted that asks the header to scroll to the top.
     */
    private boolean handleIsJoined() {
        if (!isIntegrator)
            return true;
        if (!isJoined) {
            ToastUtil.showToast(getContext(), "请先入驻成为集成商哦");
            EventBus.getDefault().post(new MessageEvent(Conf.Event.INTEGRATOR_HEADER_SCROLL_TO_TOP));
        }
        return isJoined;
    }

    /**
     * Applies the same colouring as popup dismissal and then notifies onFilterPick, so restoring
     * cached filters also triggers a host reload.
     */
    public TsdSearchView setFilterParams(int entryType, String mFilterHY, String mFilterGY) {
        this.entryType = entryType;
        this.mFilterHY = mFilterHY;
        this.mFilterGY = mFilterGY;
        filterTv.setTextColor(getResources().getColor(
                hasFilterFactor() ? R.color.base : R.color.font_dark));
        filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
        TintUtils.setTint(filterIcIv, getResources().getColor(
                !hasFilterFactor() ? R.color.font_hint : R.color.base));
        if (onSearchCallback != null) {
            onSearchCallback.onFilterPick(entryType, mFilterHY, mFilterGY);
        }
        return this;
    }

    public void showKeyboard() {
        KeyboardTools.showInput(getContext(), searchEt);
    }

    @Override
    public void onLocationStart() {

    }

    @Override
    public void onLocation(BDLocation bdLocation) {
        getCityCode(bdLocation.getCity());
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionToken permissionToken) {

    }

    @Override
    public void onDenied() {

    }

    /**
     * Works only when the view is hosted in a BaseActivity; otherwise the cast throws
     * ClassCastException.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    /**
     * Resolves a city name to province and city codes on the server. On success it mutates the
     * current mCity in place, caches it as the location city, and notifies the host through
     * formatCity. A failure leaves the city unchanged.
     */
    void getCityCode(String city) {
        RequestParams requestParams = new RequestParams("v1/system/get-all-code");
        requestParams.getJsonParams().put("cityName", city);
        getUI().postJson(requestParams, new EasyCallback() {
            @Override
            protected void onYes(TResponse tResponse) {
                TsdArea area = ((GetCodeResponse) tResponse).getData();
                mCity.setProvinceCode(area.getPCode());
                mCity.setId(area.getCCode());
                mCity.setName(city);
                Timber.i("getCityCode:"+city);
                TsdCache.setLocationCity(mCity);
                formatCity();
            }

            @Override
            protected void onNo(int i, String s) {

            }

            @Override
            protected Class classOf() {
                return GetCodeResponse.class;
            }
        });
    }

    public TsdSearchView showMsgRedPoint(boolean showMsg) {
        if (darRedPointIv != null) {
            darRedPointIv.setVisibility(showMsg ? VISIBLE : GONE);
        }
        return this;
    }
}
