/*
 * Picker screen that offers a city list, a province list or both as swipeable pages, and starts a
 * location lookup whose results it passes on to those pages. The mode read from the intent in
 * onCreate decides the title, the tabs and, through them, which list fragment each page gets.
 * initTabs must therefore run before initFragmentList, and both before initIndicator. Location
 * results, errors and permission events from LocationManager arrive here, and the location
 * callbacks are forwarded to each page fragment that implements LocationCallback.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.github.florent37.inlineactivityresult.InlineActivityResult;
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener;
import com.hjq.bar.TitleBar;
import com.karumi.dexter.PermissionToken;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.SimpleTabAdapter;
import com.galrimex.zdh.adapters.pager.SimpleFragmentAdapter;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.fragments.city.LocationCallback;
import com.galrimex.zdh.tools.LocationManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CityPickerActivity extends BaseActivity implements LocationManager.LocationLbsCallback {

    /**
     * Mode values for the "type" extra; onCreate falls back to BOTH when it is absent.
     */
    public static final int ONLY_CITY = 10012;
    public static final int ONLY_PROVINCE = 10013;
    public static final int BOTH = 10014;

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    List<String> mTabs = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    int type;
    boolean enableGlobal;

    /**
     * enableGlobal is passed on to each list fragment, and the listener is called with the
     * activity result.
     */
    public static void cityPicker(BaseActivity activity, int type, boolean enableGlobal, ActivityResultListener listener) {
        Intent intent = new Intent(activity, CityPickerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("enableGlobal", enableGlobal);
        new InlineActivityResult(activity).startForResult(intent, listener);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", BOTH);
        enableGlobal = getIntent().getBooleanExtra("enableGlobal", false);
        // For BOTH, getPickerTitle matches no case and the title stays empty. In that mode the tab
        // indicator is shown instead, and only in that mode.
        titleBar.setTitle(getPickerTitle());
        titleBar.setOnTitleBarListener(this);
        titleBar.setLineColor(getResources().getColor(type == BOTH ? R.color.white : R.color.app_bg));
        indicator.setVisibility(type == BOTH ? View.VISIBLE : View.GONE);
        initTabs();
        initFragmentList();
        initIndicator();

        // Starts the location lookup only after the fragments exist, since each callback loops
        // over mFragmentList.
        LocationManager.getInstance().start(this).setLocationLbsCallback(this);
    }

    String getPickerTitle() {
        String title = "";
        switch (type) {
            case ONLY_CITY:
                title = "选择城市";
                break;
            case ONLY_PROVINCE:
                title = "选择省份";
                break;
        }
        return title;
    }

    void initTabs() {
        if (type == BOTH || type == ONLY_CITY) {
            mTabs.add("城市");
        }
        if (type == BOTH || type == ONLY_PROVINCE) {
            mTabs.add("省份");
        }
    }

    void initFragmentList() {
        // The route depends on position: only the first page in a mode other than ONLY_PROVINCE is
        // the city list. Example: BOTH gives tabs city, province and routes to the city list, then
        // the province list. ONLY_PROVINCE has one tab, so page 0 goes to the province list.
        for (int i = 0; i < mTabs.size(); i++) {
            Fragment fragment = (Fragment) ARouter.getInstance()
                    .build(i == 0 && type != ONLY_PROVINCE ? "/tsd/city/list" : "/tsd/province/list")
                    .withBoolean("enableGlobal", enableGlobal)
                    .navigation();
            mFragmentList.add(fragment);
        }
    }

    void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Tab taps jump without animation; ViewPagerHelper.bind keeps the indicator in step with
        // swipes the other way.
        commonNavigator.setAdapter(new SimpleTabAdapter<>(mTabs, index -> viewPager.setCurrentItem(index, false), -1));
        indicator.setNavigator(commonNavigator);
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager(), mFragmentList));
        // With at most two pages, this keeps every page attached when switching tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onLocationStart() {
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof LocationCallback) {
                ((LocationCallback)fragment).onLocationStart();
            }
        }
    }

    @Override
    public void onLocation(BDLocation location) {
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof LocationCallback) {
                ((LocationCallback)fragment).onLocation(location);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof LocationCallback) {
                ((LocationCallback)fragment).onError(errorCode);
            }
        }
        // After forwarding the error, shows a popup that outside touches and back presses cannot
        // dismiss, so the user closes it through a button. The right button finishes the picker.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this).setTitle("提示")
                        .setSubTitle("请检查运营商网络和系统位置开关，确定网络良好且系统位置开关均已打开")
                        .setLeftText("")
                        .setRightText("确定", getResources().getColor(R.color.red))
                        .setSimpleClickListener(new SimplePopup.SimpleClickListener(){
                            @Override
                            public void onRight(SimplePopup popup) {
                                super.onRight(popup);
                                CityPickerActivity.this.finish();
                            }
                        }))
                .show();
    }

    /**
     * Permission outcomes are handled by dialogs from BaseActivity rather than forwarded to the
     * pages.
     */
    @Override
    public void onDenied() {
        showDeniedDialog();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionToken permission) {
        showRationaleShouldBeShownDialog(permission);
    }
}
