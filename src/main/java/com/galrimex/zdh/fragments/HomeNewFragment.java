/*
 * Hosts a two-page home screen in a ViewPager tied to a HomeTabIndicator: page 0 is a purchase
 * page and page 1 an integrator page, both built through ARouter. On lazy load, and on login or
 * default-home events, it rebuilds both pages and opens the tab stored as the default home. Scroll
 * data posted by either page drives the status bar's alpha, colour and font, the indicator's top
 * margin, and the fade of that page's header image. The last data for each page is kept so a tab
 * switch can apply it again. Each tab selection is cached, and when the user is logged in, a
 * main-thread message sent one second later saves it on the server as the new default home.
 */
package com.galrimex.zdh.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.SimpleTabAdapter;
import com.galrimex.zdh.adapters.pager.SimpleFragmentAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.IndicatorUpdateData;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;
import com.galrimex.zdh.views.HomeTabIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 首页
 */
public class HomeNewFragment extends BaseFragment {

    public static final int HOME_INDICATOR_HEIGHT = 44;

    /**
     * Message code that updateIndicator sends with a delay and that mHandler turns into a
     * setDefaultHome call.
     */
    public static final int HOME_TAB_INDEX = 18890;
    @BindView(R.id.purchaseHeadIv)
    ImageView purchaseHeadIv;
    @BindView(R.id.indicatorHomeBgIv)
    ImageView indicatorHomeBgIv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.pageRoot)
    View pageRoot;

    @BindView(R.id.homeIndicator)
    HomeTabIndicator homeIndicator;
    List<String> mTabs = new ArrayList<>();
    /**
     * Pages in ViewPager order, index 0 purchase and index 1 integrator; initIndicator refills it
     * on every call.
     */
    List<Fragment> mFragments = new ArrayList<>();

    SimpleTabAdapter tabAdapter;

    /**
     * Kept so initIndicator can remove the old listener before adding a new one; otherwise each
     * rebuild would add another listener and duplicate the onPageSelected work.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    protected Handler mHandler;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_new);
        // Bound to the main looper so setDefaultHome runs on the UI thread; it ignores any message
        // other than HOME_TAB_INDEX.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (HOME_TAB_INDEX == msg.what) {
                    Timber.i("tsd:HOME_TAB_INDEX");
                    setDefaultHome();
                }
            }
        };
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initIndicator();
        // A stored default of 0 opens tab 0, and any other value opens tab 1.
        setCurrentTab(TsdCache.getDefaultHomeTab() == 0 ? 0 : 1);
        homeIndicator.startGuide().startHomeTabRedPoint();
    }


    /**
     * Builds fresh pages and a new adapter each time it is called and resets the indicator to tab
     * 0. Callers then move to the wanted tab with setCurrentTab.
     */
    void initIndicator() {
        mFragments.clear();
        mFragments.add(getFragment(false));
        mFragments.add(getFragment(true));
        homeIndicator.bindViewPager(viewPager)
                .setCurrentTab(0);
        viewPager.setAdapter(new SimpleFragmentAdapter(getChildFragmentManager(), mFragments));
        // The limit equals the page count (2), so neither page is destroyed while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        if (mPageChangeListener != null)
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or tab change moves the indicator and applies the selected page's header
                // state and caching.
                homeIndicator.setCurrentTab(position);
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    Fragment getFragment(boolean integrator) {
        // The integrator route gets position 1 and the purchase route gets position 0. The cast
        // requires each route to resolve to a Fragment.
        return (Fragment) ARouter.getInstance().build(integrator ? "/tsd/fragment/home/intel" : "/tsd/fragment/home/purchase")
                .withInt("position", integrator ? 1 : 0)
                .navigation();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            case Conf.Event.LOGIN_SUCCESS:
                initIndicator();
                setCurrentTab(TsdCache.getDefaultHomeTab() == 0 ? 0 : 1);
                break;
            case Conf.Event.UPDATE_PURCHASE_HOME_INDICATOR:
                // The value must be an IndicatorUpdateData, and its isIntegrator flag picks which
                // page's handler runs.
                IndicatorUpdateData indicatorUpdateData = (IndicatorUpdateData) event.getValue();
                Timber.i("IndicatorUpdateData:" + GTool.get().toJson(indicatorUpdateData));
                if (indicatorUpdateData.isIntegrator()) {
                    handleIntegratorHomeIndicator(indicatorUpdateData);
                } else {
                    handlePurchaseHomeIndicator(indicatorUpdateData);
                }
                break;
            case Conf.Event.REFRESH_MSG_RED_POINT: {
                // The value is cast to String. Only "1", compared ignoring case, shows the red
                // point, and any other value hides it.
                boolean isShowRedPoint = "1".equalsIgnoreCase((String) event.getValue());
                if (null != homeIndicator)
                    homeIndicator.showMsgRedPoint(isShowRedPoint);
            }
            break;
            case Conf.Event.CHANGE_INTEGRATOR_STATE_PAGE: {
                setCurrentTab(1);
            }
            break;
            case Conf.Event.UPDATE_DEFAULT_HOME: {
                Timber.i("onMessageEvent:home->" + TsdCache.getDefaultHomeTab());
                initIndicator();
                setCurrentTab(TsdCache.getDefaultHomeTab() == 0 ? 0 : 1);
            }
        }
    }

    /**
     * Last scroll data received from each page, applied again by updateIndicator when that tab
     * becomes current; each stays null until its page reports.
     */
    IndicatorUpdateData purchaseUpdateData, integratorUpdateData;

    void handlePurchaseHomeIndicator(IndicatorUpdateData indicatorUpdateData) {
        // The data is stored even when tab 0 is not current, so it can be applied once the user
        // returns to that tab.
        purchaseUpdateData = indicatorUpdateData;
        if (purchaseUpdateData != null && viewPager.getCurrentItem() == 0) {
            // Status-bar alpha grows with scroll, for example offset 22 with indicator height 44
            // gives 0.5. animatorStatusBarOrIndicator caps it at 1.
            float alpha = indicatorUpdateData.getVerticalOffset() / (indicatorUpdateData.getIndicatorHeight() * 1.f);

            int fullHeader = indicatorUpdateData.getTotalHeight() - indicatorUpdateData.getHoverHeight();
            int distance = fullHeader - indicatorUpdateData.getVerticalOffset();
            boolean statusBarDarkFont = distance == 0;
            // Example with total height 300, hover height 100 and indicator height 44: fullHeader
            // is 200, so offset 180 gives translate -24 and moves the indicator up 24px, while
            // offset 100 gives 56, which becomes 0. The font turns dark only when the offset
            // equals 200 exactly.
            int translate = fullHeader - indicatorUpdateData.getIndicatorHeight() - indicatorUpdateData.getVerticalOffset();
            animatorStatusBarOrIndicator(alpha, statusBarDarkFont, translate < 0 ? translate : 0);

            // The header fades as the page scrolls and the value is clamped to 0..1; for example
            // offset 50 over a measured height of 200 gives alpha 0.75.
            alpha = 1 - (indicatorUpdateData.getVerticalOffset() / (purchaseHeadIv.getMeasuredHeight() * 1.f));
            purchaseHeadIv.setAlpha(alpha >= 1f ? 1f : (alpha <= 0 ? 0 : alpha));

        }
    }

    void handleIntegratorHomeIndicator(IndicatorUpdateData indicatorUpdateData) {
        integratorUpdateData = indicatorUpdateData;
        if (indicatorUpdateData != null) {
            if (viewPager.getCurrentItem() == 1) {
                float alpha = indicatorUpdateData.getVerticalOffset() / (indicatorUpdateData.getIndicatorHeight() * 1.f);
                // Dark status-bar font starts once the offset reaches twice the indicator height.
                boolean statusBarDarkFont = indicatorUpdateData.getVerticalOffset() >= indicatorUpdateData.getIndicatorHeight() * 2;

                int hoverDistance = indicatorUpdateData.getVerticalOffset() - indicatorUpdateData.getIndicatorHeight() <= 0 ? 0 : indicatorUpdateData.getVerticalOffset() - indicatorUpdateData.getIndicatorHeight();
                // The offset minus the indicator height is clamped to 0..indicatorHeight and then
                // negated into the top margin. With height 44, offset 60 gives a margin of -16,
                // and offset 120 is clamped to -44.
                hoverDistance = hoverDistance >= indicatorUpdateData.getIndicatorHeight() ? indicatorUpdateData.getIndicatorHeight() : hoverDistance;
                animatorStatusBarOrIndicator(alpha, statusBarDarkFont, hoverDistance * -1);

                alpha = 1 - (indicatorUpdateData.getVerticalOffset() / (indicatorHomeBgIv.getMeasuredHeight() * 1.f));
                indicatorHomeBgIv.setAlpha(alpha >= 1f ? 1f : (alpha <= 0 ? 0 : alpha));

            }
        }
    }

    /**
     * Applies the status-bar alpha (capped at 1), colour transform and font, then writes transX
     * into the indicator's top margin. The cast requires the indicator's parent to be a
     * FrameLayout.
     */
    void animatorStatusBarOrIndicator(float alpha, boolean statusBarDarkFont, int transX) {
        Timber.i("transX->" + transX);
        ImmersionBar.with(context).statusBarAlpha(alpha >= 1.f ? 1.f : alpha)
                .statusBarColorTransform(statusBarDarkFont ? R.color.white : R.color.base)
                .addViewSupportTransformColor(homeIndicator, R.color.transparent, R.color.base)
                .statusBarDarkFont(statusBarDarkFont)
                .init();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) homeIndicator.getLayoutParams();
        layoutParams.topMargin = transX;
        homeIndicator.setLayoutParams(layoutParams);
    }


    void updateIndicator(int position) {
        // Each tab shows only its own header image: indicatorHomeBgIv appears on tab 1 and
        // purchaseHeadIv on tab 0.
        indicatorHomeBgIv.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        purchaseHeadIv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0)
            handlePurchaseHomeIndicator(purchaseUpdateData);
        else
            handleIntegratorHomeIndicator(integratorUpdateData);
        TsdCache.setHomeTabCacheIndex(position);
        if (mHandler != null && TsdCache.isLogin()) {
            // Clearing pending messages restarts the one-second delay, so rapid switches save only
            // the last tab selected.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HOME_TAB_INDEX, 1000);
        }
    }

    public void setCurrentTab(int position) {
        // With smoothScroll set to false the page jumps without animation. updateIndicator is also
        // called directly, so header state and caching happen even when the position is already
        // current.
        viewPager.setCurrentItem(position, false);
        updateIndicator(position);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(pageRoot) makes room for the status bar above the page root, and the font
        // starts light.
        ImmersionBar.with(this)
                .titleBar(pageRoot)
                .statusBarDarkFont(false)
                .init();
    }


    /**
     * Saves the cached tab as the default home only when the user is logged in, a tab is cached
     * (not -1), and it differs from the stored default.
     */
    void setDefaultHome() {
        if (!TsdCache.isLogin()) return;
        final int cacheIndex = TsdCache.getHomeTabCacheIndex();
        if (cacheIndex == -1) return;

        if (cacheIndex == TsdCache.getDefaultHomeTab()) return;

        RequestParams params = new RequestParams("v2/userinfo/set-default-home");
        // The server numbers tabs from 1, so tab 0 is sent as 1 and tab 1 as 2.
        params.getJsonParams().put("defaultHome", cacheIndex + 1);
        postJson(params, new EasyCallback() {
            @Override
            protected void onYes(TResponse response) {
                // On success the new default is stored and the cache is reset to -1, so the same
                // choice is not sent again. On failure the cache is left as it was.
                TsdCache.setDefaultHomeTab(cacheIndex);
                TsdCache.setHomeTabCacheIndex(-1);
            }

            @Override
            protected void onNo(int code, String msg) {

            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, a new MessageEvent is posted on the default EventBus
        // for other subscribers.
        EventBus.getDefault().post(new MessageEvent(Conf.Event.PUSH_MSG_FROM_UMENG));
    }


}
