/*
 * Search bar for the integrator list that shows the chosen city, a filter label and a search
 * field. It forwards taps to a TsdSearchView and a keyboard listener. City, filter and search taps
 * go through only after setState(true) marks the user as joined; otherwise a toast is shown and an
 * event is posted. State is kept in fields set through chainable setters, and setState passes the
 * flag on to the search bar view.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.dialogs.MultiFilterPopup;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.TintUtils;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.components.BaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * 集成商的自定义搜索View
 */
public class IntegratorSearchView extends BaseView {
    @BindView(R.id.iFilterTv)
    TextView iFilterTv;
    @BindView(R.id.iFilterIv)
    ImageView iFilterIv;
    @BindView(R.id.iCityTv)
    TextView iCityTv;
    @BindView(R.id.iSearchTv)
    TextView iSearchTv;

    City mCity;

    MultiFilterPopup multiFilterPopup;
    // 入口类型标识
    int entryType;
    String mFilterHY, mFilterGY;

    TsdSearchView searchView;

    // 是否已经入驻
    boolean isJoined;

    public IntegratorSearchView(Context context) {
        super(context);
    }

    public IntegratorSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegratorSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_search_integrator;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        // mCity must be non-null after this fallback, because the next line reads its name.
        mCity = TsdCache.getDemandFilterCity();
        if (mCity == null) {
            mCity = CommonUtil.getGlobalCity();
        }
        // Removes every 市 and 省 character, not just a trailing one, so 广州市 shows as 广州.
        iCityTv.setText(mCity.getName().replace("市", "").replace("省", ""));
    }

    @OnClick({R.id.iCityTv, R.id.iFilterLl, R.id.iSearchTv})
    void onViewClicked(View view) {
        // This first switch is only a gate: city and filter taps stop here when not joined. Search
        // taps fall through and are gated in the second switch.
        switch (view.getId()) {
            // 城市筛选
            case R.id.iCityTv:
            // 筛选弹窗
            case R.id.iFilterLl:
                // 判断是否有权限操作
                if (!handleIsJoined()) {
                    return;
                }
                break;
        }
        switch (view.getId()) {
            case R.id.iCityTv:// 城市筛选
                if (searchView != null) {
                    searchView.handleCityPicker();
                }

                break;
            case R.id.iFilterLl:// 筛选弹窗
                if (searchView != null) {
                    searchView.handleFilterDialog();
                }
                break;
            case R.id.iSearchTv:// 搜索
                if (!handleIsJoined()) {
                    return;
                }
                if (listener != null) {
                    listener.onKeyboard(true);
                }
                break;
        }
    }

    /**
     * Returns the join flag. When it is false, this also shows a toast and posts
     * INTEGRATOR_HEADER_SCROLL_TO_TOP on the default EventBus, so every denied tap triggers both.
     */
    private boolean handleIsJoined() {
        if (!isJoined) {
            ToastUtil.showToast(getContext(), "请先入驻成为集成商哦");
            EventBus.getDefault().post(new MessageEvent(Conf.Event.INTEGRATOR_HEADER_SCROLL_TO_TOP));
        }
        return isJoined;
    }

    public IntegratorSearchView setCity(City city) {
        this.mCity = city;
        // Before binding, the city is only stored, and onCreate later replaces it with the cached
        // or global city.
        if (iCityTv != null) {
            iCityTv.setText(mCity.getName().replace("市", "").replace("省", ""));
        }
        return this;
    }

    boolean hasFilterFactor() {
        // True when either filter string is non-empty or entryType is non-zero. For example,
        // entryType 0 with hy and gy both null gives false.
        return !TextUtils.isEmpty(mFilterHY) || !TextUtils.isEmpty(mFilterGY) || entryType != 0;
    }

    public IntegratorSearchView setSearchBarView(TsdSearchView searchBarView) {
        this.searchView = searchBarView;
        return this;
    }

    public IntegratorSearchView setSearch(String search) {
        if (iSearchTv != null) {
            iSearchTv.setText(search);
        }
        return this;
    }

    public IntegratorSearchView setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    OnKeyboardListener listener;

    public interface OnKeyboardListener {
        void onKeyboard(boolean show);
    }

    public IntegratorSearchView setFilterParams(int entryType, String hy, String gy) {
        this.entryType = entryType;
        this.mFilterHY = hy;
        this.mFilterGY = gy;

        // Unlike the other setters, this dereferences the bound views directly, so it must be
        // called after onCreate. Active filters turn both the label and the arrow tint to the base
        // color; with none, the text is dark and the arrow uses the hint color.
        iFilterTv.setTextColor(getResources().getColor(hasFilterFactor() ? R.color.base : R.color.font_dark));
        iFilterIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
        TintUtils.setTint(iFilterIv, getResources().getColor(!hasFilterFactor() ? R.color.font_hint : R.color.base));

        return this;
    }

    public IntegratorSearchView setState(boolean join) {
        this.isJoined = join;
        // The flag reaches the search bar view only if setSearchBarView ran earlier.
        if (searchView != null) {
            searchView.setState(isJoined);
        }
        return this;
    }
}
