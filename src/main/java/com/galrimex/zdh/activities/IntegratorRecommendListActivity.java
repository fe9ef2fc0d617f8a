/*
 * Shows a list of integrators in an IntegratorListFragment and drives it from three controls: a
 * city picker, an industry filter popup and a search box. The current city, the two filter values
 * and the search keyword are kept in fields and pushed to the fragment through onCityPicker,
 * onFilter and onSearch. Search input is debounced through a Handler created at the end of
 * onCreate, and pending messages are dropped in onDestroy. The filter popup is built on first use
 * and reused afterwards, and its show and dismiss callbacks recolor the filter label and arrow.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.inlineactivityresult.Result;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.dialogs.MultiFilterPopup;
import com.galrimex.zdh.fragments.intel.IntegratorListFragment;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.TintUtils;

/**
 * 集成商推荐列表
 */
public class IntegratorRecommendListActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.cityPickerTv)
    TextView cityPickerTv;
    @BindView(R.id.filterTv)
    TextView filterTv;
    @BindView(R.id.filterIcIv)
    ImageView filterIcIv;

    /**
     * Created once in onCreate; later city, filter and search changes are sent to this same
     * instance rather than rebuilding it.
     */
    IntegratorListFragment fragment;

    /**
     * Starts as CommonUtil.getDefaultCity() and is replaced only when the picker returns a
     * non-null city.
     */
    City mCity;


    /**
     * The two selected filter values; setSelectValue(true, ...) pairs with mFilterHY and false
     * with mFilterGY. Null or empty means that filter is not set.
     */
    String mFilterHY;
    String mFilterGY;


    /**
     * Null until the filter row is first clicked, then kept and shown again on later clicks.
     */
    MultiFilterPopup filterPopup;

    /**
     * Latest trimmed search text; the delayed message reads it when it fires, not when it is sent.
     */
    String keyword;

    @Override
    protected int getContentView() {
        return R.layout.activity_integrator_recommend_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnTitleBarListener(this);
        titleBar.setTitle("集成商列表");
        // mCity must be set before the fragment is built, because its province and city codes
        // become the fragment's initial route arguments.
        mCity = CommonUtil.getDefaultCity();
        cityPickerTv.setText(mCity.getName());
        fragment = (IntegratorListFragment) ARouter.getInstance().build("/tsd/fragment/integrator/recommend/list")
                .withString("provinceCode", mCity.getProvinceCode())
                .withString("cityCode", mCity.getId())
                .navigation();

        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl, fragment).commit();
        initHandler();
    }
    @OnClick({R.id.cityPickerTv,R.id.filterLl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cityPickerTv:
                // The picked city comes back through the result listener. A missing result,
                // missing data or null city returns early, leaving mCity and the list unchanged.
                CityPickerActivity.cityPicker(this, CityPickerActivity.ONLY_CITY, false, new ActivityResultListener() {
                    @Override
                    public void onSuccess(Result result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        City city = (City) result.getData().getSerializableExtra("city");
                        if (city == null) {
                            return;
                        }
                        mCity = city;
                        cityPickerTv.setText(mCity.getName());
                        // Only the label and the fragment's codes are updated; the filters and the
                        // keyword stay as they were.
                        fragment.onCityPicker(mCity.getProvinceCode(), mCity.getId());
                    }

                    @Override
                    public void onFailed(Result result) {

                    }
                });
                break;
            case R.id.filterLl:
                showFilterDialog();
                break;
        }
    }


    @OnTextChanged(value= R.id.searchEt,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        // Trimmed, so "abc " and "abc" trigger the same search.
        keyword = s.toString().trim();
        // debounce: drop the pending search before scheduling a new one
        mHandler.removeMessages(SEARCH_KEY);
        Message message=Message.obtain();
        message.what=SEARCH_KEY;
        // Example: typing a, ab, abc with gaps under 500 ms cancels the first two messages, so
        // onSearch runs once with "abc", 500 ms after the last keystroke.
        mHandler.sendMessageDelayed(message,500);
    }

    private Handler mHandler;
    /**
     * The only message code the handler acts on; it also lets removeMessages target just pending
     * searches.
     */
    private static final int SEARCH_KEY = 1225;
    void initHandler(){
        // The no-argument Handler attaches to the current thread's looper, here the main thread
        // since onCreate calls this, so onSearch runs on the UI thread.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what==SEARCH_KEY){
                    if (fragment!=null){
                        fragment.onSearch(keyword);
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Clearing pending messages stops a delayed search from reaching the fragment after
            // the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    void showFilterDialog() {
        // On reuse, the committed selections are reapplied before showing, because onDismiss
        // resets the popup. A popup that is already showing is left alone.
        if (filterPopup != null) {
            if (!filterPopup.isShow()) {
                filterPopup.setSelectValue(true, mFilterHY)
                        .setSelectValue(false, mFilterGY)
                        .show();
            }

            return;
        }
        // First use: the popup is anchored at filterRoot and opens below it.
        filterPopup = (MultiFilterPopup) //创建弹窗对象
                new XPopup.Builder(this)
                        .atView(findViewById(R.id.filterRoot))
                        .popupPosition(PopupPosition.Bottom)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                // After reset, the label turns base color if any filter is set and
                                // dark otherwise. The arrow points down again and is tinted base
                                // or hint to match.
                                filterPopup.reset();
                                filterTv.setTextColor(getResources().getColor(hasFilterFactor() ? R.color.base : R.color.font_dark));
                                filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
                                TintUtils.setTint(filterIcIv, getResources().getColor(!hasFilterFactor() ? R.color.font_hint : R.color.base));
                            }

                            @Override
                            public void onShow() {
                                super.onShow();
                                // While open, the label and the up-arrow are always shown in the
                                // base color, whatever the filters are.
                                filterTv.setTextColor(getResources().getColor(R.color.base));
                                filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_up);
                                TintUtils.setTint(filterIcIv,  getResources().getColor(R.color.base));
                            }
                        })
                        .asCustom(new MultiFilterPopup(this)
                                .setSelectValue(true, mFilterHY)
                                .setSelectValue(false, mFilterGY)
                                .setOnMultiFilterClickListener((hy, gy, position) -> {
                                    mFilterGY = gy;
                                    mFilterHY = hy;
                                    if (fragment != null) {
                                        fragment.onFilter(mFilterHY, mFilterGY);
                                    }
                                }));
        filterPopup.show();
    }

    /**
     * True if either filter is non-empty; for example, HY "" and GY null gives false, while HY "x"
     * gives true.
     */
    boolean hasFilterFactor() {
        return !TextUtils.isEmpty(mFilterHY) || !TextUtils.isEmpty(mFilterGY);
    }
}
