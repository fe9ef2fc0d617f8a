/*
 * Main tabbed screen with four tabs, each resolved to a fragment through its ARouter path. On
 * creation it loads the common config, refreshes the new-version badge, runs CommonUtil start-up
 * steps and checks the launch intent for an integrator id. The id can come from OpenInstall
 * wake-up data or from a VIEW link that contains one of the known hosts or the custom scheme. The
 * id waits in openAppId until toIntegratorDetailPage opens the detail page and clears it. After
 * onNewIntent, a user who is not logged in is sent to login instead, and the LOGIN_SUCCESS event
 * retries with the kept id. EventBus messages switch tabs, reset the token or reload config, and
 * back needs confirming before exit.
 */
package com.galrimex.zdh.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.indicator.HomeTabAdapter;
import com.galrimex.zdh.base.BaseTabActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.data.model.CommonConf;
import com.galrimex.zdh.data.model.OpenAppData;
import com.galrimex.zdh.data.response.CommonConfResponse;
import com.galrimex.zdh.data.response.TResponse;
import com.galrimex.zdh.tools.AppDalvikActivityMgr;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.DoubleBackExit;
import com.galrimex.zdh.tools.ToastUtil;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.tools.gson.GTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HomeActivity extends BaseTabActivity implements DoubleBackExit.ExitListener {
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * These three strings are matched as substrings of the whole link text, not as parsed scheme
     * or host.
     */
    private static final String customScheme = "appscheme://";
    private static final String debugHost = "debug.example";
    private static final String releaseHost = "www.release.example";
    /**
     * Pending detail id. An empty string means nothing is pending, and it is cleared after
     * navigating.
     */
    private String openAppId = "";
    /**
     * False after onCreate and true once onNewIntent has run. Only when it is true does a missing
     * login redirect to the login page.
     */
    private boolean hotBoot = false;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int statusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    /**
     * Wake-up bind data is parsed as JSON into OpenAppData. A missing object or id leaves
     * openAppId empty, and nothing opens.
     */
    AppWakeUpAdapter wakeUpAdapter  = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData wakeupData) {
            //获取渠道数据
            Timber.d("AppWakeUpAdapter wakeupData = %s", wakeupData.toString());
            wakeupData.getChannel();
            //获取绑定数据
            String bindData = wakeupData.getData();
            OpenAppData openAppData = GTool.get().fromJson(bindData, OpenAppData.class);
            openAppId = openAppData == null || openAppData.getId() == null ? "" : openAppData.getId();
            if(openAppId.isEmpty()) return;
            toIntegratorDetailPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCommonConfig();
        updateVersionTips();
        CommonUtil.checkPerfectionData();
        CommonUtil.getDefaultHomeConfig(this);
        CommonUtil.dispatchScheme();
        // Set before handleIntent, so a cold launch never takes the login detour in
        // toIntegratorDetailPage.
        hotBoot = false;
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            String uri = intent.getStringExtra("tsdUri");
        }
        hotBoot = true;
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Every intent is handed to OpenInstall, which may report wake-up data through
        // wakeUpAdapter.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
        String action = intent.getAction();
        Uri data = intent.getData();
        //判断是否有想要的action的内容
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String url = data.toString();
            //业务处理
            if (url.contains(debugHost) || url.contains(releaseHost) || url.contains(customScheme)) {
                openAppId = data.getQueryParameter("id");
                // A link without an id query yields null, which is turned into "" so the early
                // return applies.
                if(openAppId == null) openAppId = "";
                if(openAppId.isEmpty()) return;
                toIntegratorDetailPage();
            }
        }
    }

    private void toIntegratorDetailPage() {
        // On a warm start without login, only the login page opens and openAppId is kept. The
        // LOGIN_SUCCESS event calls this method again with the id still set.
        if(hotBoot && !TsdCache.isLogin()){
            ARouter.getInstance().build("/tsd/login").navigation();
        }else{
            if(openAppId.isEmpty()) return;
            ARouter.getInstance().build("/tsd/integrator/detail").withString("id", openAppId).navigation();
            // Clearing the id stops a later login event from reopening the same detail page.
            openAppId = "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.i("onPause:" + TsdCache.getHomeTabCacheIndex());
    }

    @Override
    protected List<HomeTabAdapter.HomeTab> initTabs() {
        List<HomeTabAdapter.HomeTab> tabList = new ArrayList<>();
        tabList.add(getTabDomain(getString(R.string.app_name), R.mipmap.tsd_home_nor, R.mipmap.tsd_home_checked, "/tsd/fragment/home/new"));
        tabList.add(getTabDomain("案例", R.mipmap.tsd_home_case_nor, R.mipmap.tsd_home_case_checked, "/tsd/home/case/square"));
        tabList.add(getTabDomain("项目", R.mipmap.tsd_order_nor, R.mipmap.tsd_order_checked, "/tsd/fragment/order"));
        tabList.add(getTabDomain("我的", R.mipmap.tsd_mine_nor, R.mipmap.tsd_mine_checked, "/tsd/fragment/mine"));
        return tabList;
    }

    @Override
    protected MagicIndicator getMagicIndicator() {
        return indicator;
    }

    @Override
    protected Fragment initFragment(int index) {
        // Each fragment is built from the route path of the tab at that index.
        return (Fragment) ARouter.getInstance().build(tabList.get(index).getPath()).navigation();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when DoubleBackExit.exitApp returns true.
        if (DoubleBackExit.exitApp(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void intercept() {
        ToastUtil.showToast(this, "再按返回键退出");
    }

    @Override
    public void exit() {
        // Clears the screen manager's other activities and then finishes this one.
        AppDalvikActivityMgr.getScreenManager().exitApp(HomeActivity.class);
        finish();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEvent()) {
            // A failed token wipes the stored token, returns to the first tab, drops every other
            // activity and opens login.
            case Conf.Event.TOKEN_FAIL:
                TsdCache.setToken("");
                setCurrentTab(0);
                AppDalvikActivityMgr.getScreenManager().removeAllExcludeActivity(this);
                ARouter.getInstance().build("/tsd/login").navigation();
                break;
            case Conf.Event.CHANGE_INTEGRATOR_STATE_PAGE:
                setCurrentTab(0);
                break;
            // Both "my demands" and "my join" select the project tab at index 2.
            case Conf.Event.CHANGE_TO_MY_DEMANDS:
                setCurrentTab(2);
                break;
            case Conf.Event.CHANGE_TO_MY_JOIN:
                setCurrentTab(2);
                break;
            case Conf.Event.API_VERSION_TO_UPDATE:
                setCurrentTab(2);
                AppDalvikActivityMgr.getScreenManager().removeAllExcludeActivity(this);
                break;
            case Conf.Event.LOGIN_SUCCESS:
                // After login, configs are reloaded and any pending detail id is opened.
                CommonUtil.getDefaultHomeConfig(this);
                getCommonConfig();
                toIntegratorDetailPage();
                break;
            case Conf.Event.UPDATE_VERSION_TIPS:
                updateVersionTips();
                break;
            case Conf.Event.SCHEME_URI_DISPATCH:
                CommonUtil.dispatchScheme();
                break;
            case Conf.Event.PUSH_MSG_FROM_UMENG:
                getCommonConfig();
                break;
        }
    }

    @Override
    public void onTab(List<HomeTabAdapter.HomeTab> tabs, int index) {
        super.onTab(tabs, index);
        // Without login the index counts as 0, so the flag is true only for a logged-in user on
        // the case tab.
        if(!TsdCache.isLogin()) index = 0;
        EventBus.getDefault().post(new MessageEvent(Conf.Event.TAB_VIDEO_FRAGMENT_RESUME_OR_PAUSE, index == 1));
    }

    @Override
    public void onDoubleTab(List<HomeTabAdapter.HomeTab> tabs, int index) {
        super.onDoubleTab(tabs, index);
        // Double-tapping the case tab asks it to refresh.
        if(index == 1) EventBus.getDefault().post(new MessageEvent(Conf.Event.REFRESH_TAB_CASE));
    }

    void updateVersionTips(){
        MMKV mmkv = MMKV.defaultMMKV();
        // The stored new-version flag shows or hides the "new" badge at index 3.
        if(mmkv.decodeBool(Conf.CKey.HAS_NEW_VERSION)){
            showMsg(3, "new");
        }else{
            hideMsg(3);
        }
    }

    void getCommonConfig(){
        RequestParams rp = new RequestParams("v1/system/common-config");
        post(rp, new EasyCallback() {
            @Override
            protected void onYes(TResponse data) {
                // The cast holds because classOf names CommonConfResponse as the type to parse
                // into.
                CommonConf conf = ((CommonConfResponse) data).getData();
                TsdCache.setServicePhone(conf.getHotLine());
                TsdCache.setIntegratorJoinedNum(conf.getSettledNum());
                EventBus.getDefault().post(new MessageEvent(Conf.Event.REFRESH_MSG_RED_POINT, conf.getRed()));
                // Calling equalsIgnoreCase on the literal means a null red value simply hides the
                // badge. Only "1", in any case, shows it.
                if("1".equalsIgnoreCase(conf.getRed())) showMsg(0, "");
                else hideMsg(0);
            }

            @Override
            protected void onNo(int code, String msg) {
            }

            @Override
            protected Class classOf() {
                return CommonConfResponse.class;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the wake-up adapter reference once the activity is destroyed.
        wakeUpAdapter = null;
    }
}
