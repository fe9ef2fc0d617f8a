/*
 * Two-tab header for the home screen with a message entry point. Tab clicks go through switchPage,
 * which restyles both tabs, moves a bound ViewPager and, once a stored flag exists, refreshes the
 * tab red points. startGuide shows a two-step overlay tour once, recorded in MMKV.
 * startHomeTabRedPoint schedules the one-time red point through a main-thread Handler. Views are
 * bound by ButterKnife in onCreate, so switchPage needs onCreate to have run first.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.binioter.guideview.GuideBuilder;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;
import com.galrimex.zdh.views.components.BaseView;

import timber.log.Timber;

public class HomeTabIndicator extends BaseView {

    @BindView(R.id.homeTabOneTv)
    TextView homeTabOneTv;
    @BindView(R.id.homeTabOneRedIv)
    ImageView homeTabOneRedIv;
    @BindView(R.id.homeTabOneLine)
    View homeTabOneLine;
    @BindView(R.id.homeTabTwoTv)
    TextView homeTabTwoTv;
    @BindView(R.id.homeTabTwoLine)
    View homeTabTwoLine;
    @BindView(R.id.homeTabTwoLl)
    LinearLayout homeTabTwoLl;
    @BindView(R.id.homeTabOneLl)
    LinearLayout homeTabOneLl;

    /**
     * Starts at -1 so the first switchPage call, for either tab, always applies the styling
     * instead of returning early.
     */
    int tab = -1;

    ViewPager mViewPager;
    @BindView(R.id.homeMessageIv)
    ImageView homeMessageIv;

    @BindView(R.id.tabRedPointTv)
    TextView tabRedPointTv;
    /**
     * Bound to the main looper so a delayed red-point message is handled on the UI thread,
     * whatever thread startHomeTabRedPoint runs on.
     */
    private Handler mHandler;
    public static final int SHOW_RED_HOME_TAB_POINT = 11806;

    public HomeTabIndicator(Context context) {
        super(context);
    }

    public HomeTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCompLayoutId() {
        return R.layout.view_home_tab_indicator;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this,getRootView());
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Uses the tab that is current when the message is delivered, not when it was
                // queued.
                if (msg.what == SHOW_RED_HOME_TAB_POINT){
                    showHomeTabRedPoint(tab);
                }
            }
        };
    }

    @OnClick({R.id.homeMessageFl, R.id.homeTabTwoLl, R.id.homeTabOneLl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeMessageFl:
                ARouter.getInstance().build("/tsd/message/list").navigation();
                break;
            case R.id.homeTabTwoLl:
                switchPage(1);
                break;

            case R.id.homeTabOneLl:
                switchPage(0);
                break;
        }
    }


    void switchPage(int tab){
        // Selecting the current tab again does nothing, which also skips the red-point refresh
        // below.
        if (this.tab == tab){
            return;
        }
        this.tab = tab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tab);
        }
        // The selected tab gets bold, full white text and its underline shown. The other tab gets
        // regular white80 text and its underline hidden, though the underline still takes space.
        homeTabOneTv.getPaint().setFakeBoldText(tab == 0);
        homeTabOneTv.setTextColor(getResources().getColor(tab == 0?R.color.white:R.color.white80));
        homeTabOneLine.setVisibility(tab == 0?VISIBLE:INVISIBLE);
        homeTabTwoTv.getPaint().setFakeBoldText(tab == 1);
        homeTabTwoTv.setTextColor(getResources().getColor(tab == 1?R.color.white:R.color.white80));
        homeTabTwoLine.setVisibility(tab == 1?VISIBLE:INVISIBLE);

        Timber.i("currentTab->"+tab);

        // This runs only after showHomeTabRedPoint has stored its flag, so there isShow is false
        // and the call hides both red points.
        String isShowTabRed = MMKV.defaultMMKV().decodeString(Conf.CKey.HOME_TAB_RED_PURCHASE, "");
        if (!TextUtils.isEmpty(isShowTabRed)){
            showHomeTabRedPoint(this.tab);
        }

    }
    int getCurrentTab(){
        return tab;
    }
    /**
     * Clamps to the two tabs before switching: -3 becomes 0 and 5 becomes 1.
     */
    public HomeTabIndicator setCurrentTab(int tab){
        tab = tab<0?0:tab;
        tab = tab>1?1:tab;
        switchPage(tab);
        return this;
    }
    public HomeTabIndicator bindViewPager(ViewPager viewPager){
        mViewPager = viewPager;
        return this;
    }

    public LinearLayout getTabView(int index){
        return index == 0?homeTabOneLl:homeTabTwoLl;
    }

    /**
     * Assumes the view was inflated with a BaseActivity context; any other context fails this cast
     * when a guide is shown.
     */
    BaseActivity getUI() {
        return (BaseActivity) getContext();
    }

    /**
     * The guide runs only while HOME_TAB_GUIDE is unset. The 1500 ms delay is posted on a Handler
     * for the calling thread's looper, so this must be called on a thread that has a Looper.
     */
    public HomeTabIndicator startGuide() {
        String shown = MMKV.defaultMMKV().decodeString(Conf.CKey.HOME_TAB_GUIDE, "");
        if (!TextUtils.isEmpty(shown)) {
            return this;
        }
        Handler handler = new Handler();
        handler.postDelayed(this::showGuidView, 1500);
        return this;
    }

    /**
     * The first step highlights tab one with the non-integrator text. Its dismissal opens the
     * second step, so the steps always run in this order.
     */
    private void showGuidView() {
        new GuideBuilder()
                .setTargetView(homeTabOneLl)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(10)
                .setOutsideTouchable(false)
                .addComponent(new HomeGuideComponent(false))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        showGuideView2();
                    }
                })
                .createGuide()
                .show(getUI());
    }

    void showGuideView2() {
        new GuideBuilder()
                .setTargetView(homeTabTwoLl)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(10)
                .setOutsideTouchable(false)
                .addComponent(new HomeGuideComponent(true))
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        // The flag is written only when the second step is dismissed, so leaving
                        // during step one lets the whole guide run again next time.
                        MMKV.defaultMMKV().encode(Conf.CKey.HOME_TAB_GUIDE, "shown");
                    }
                })
                .createGuide().show(getUI());
    }

    public HomeTabIndicator showMsgRedPoint(boolean show){
        // Uses GONE rather than INVISIBLE when hidden, so the icon gives up its layout space.
        if (homeMessageIv != null){
            homeMessageIv.setVisibility(show?View.VISIBLE:View.GONE);
        }
        return this;
    }

    /**
     * One-time red point: while HOME_TAB_RED_PURCHASE is empty, tab 1 shows homeTabOneRedIv and
     * tab 0 shows tabRedPointTv. The flag is then written unconditionally, so every later call,
     * tab -1 included, hides both.
     */
    HomeTabIndicator showHomeTabRedPoint(int tab){
        String isShowTabRed = MMKV.defaultMMKV().decodeString(Conf.CKey.HOME_TAB_RED_PURCHASE, "");
        boolean isShow = TextUtils.isEmpty(isShowTabRed);
        if (homeTabOneRedIv != null){
            homeTabOneRedIv.setVisibility(tab==1 && isShow?View.VISIBLE:View.GONE);
        }
        if (tabRedPointTv != null){
            tabRedPointTv.setVisibility(tab == 0 && isShow?View.VISIBLE:View.GONE);
        }
        MMKV.defaultMMKV().encode(Conf.CKey.HOME_TAB_RED_PURCHASE,"show_home_tab_red");
        Timber.i("isShowTabRed:"+isShow);
        return this;
    }

    public HomeTabIndicator startHomeTabRedPoint(){
        if (mHandler != null){
            // Removing any queued message first means repeated calls within 200 ms lead to a
            // single showHomeTabRedPoint run. Before onCreate mHandler is null and nothing is
            // scheduled.
            mHandler.removeMessages(SHOW_RED_HOME_TAB_POINT);
            Message message = Message.obtain();
            message.what = SHOW_RED_HOME_TAB_POINT;
            mHandler.sendMessageDelayed(message,200);
        }
        return this;
    }
}
