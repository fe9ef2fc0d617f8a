/*
 * Base screen that sets up the system bars, binds views, connects the event and routing libraries,
 * and gives subclasses a shared loading popup, POST helpers and permission prompts. onCreate reads
 * the overridable hooks below once, in this order: isDarkFont, fitsSystemWindows, isFullScreen,
 * statusBarColor, isHideBar, initImmersionBar and then getContentView. Every request sent through
 * post or postJson is tagged with the activity, so onDestroy can cancel them together. Both
 * permission prompts share one field, which keeps a second prompt from opening while one is
 * showing.
 */
package com.galrimex.zdh.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.karumi.dexter.PermissionToken;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.dialogs.LoadingDialog;
import com.galrimex.zdh.dialogs.SimplePopup;
import com.galrimex.zdh.tools.AppDalvikActivityMgr;
import com.galrimex.zdh.tools.CommonUtil;
import com.galrimex.zdh.tools.HideUtil;
import com.galrimex.zdh.tools.gson.GTool;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Shared loading popup, built in onCreate and nulled in onDestroy. Because showLoading and
     * hideLoading check for null, calling them after destruction does nothing.
     */
    protected LoadingDialog mLoadingView;


    /**
     * Subclasses receive it in initImmersionBar before init() applies the settings.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the activity to the app's activity manager; onDestroy removes it, so the two calls
        // stay paired.
        AppDalvikActivityMgr.getScreenManager().addActivity(this);

        // Settings are only collected here and applied by init() below, so every change to
        // immersionBar must come before that call.
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont())
                .fitsSystemWindows(fitsSystemWindows())
                .fullScreen(isFullScreen());
        // -1 is the opt-out value: a subclass that returns it leaves the status bar color unset,
        // while the default white resource is applied otherwise.
        if (statusBarColor() != -1) {
            immersionBar.statusBarColor(statusBarColor());
        }

        if (isHideBar()) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        }
        // The subclass hook runs after the defaults, so it can override any of them.
        initImmersionBar(immersionBar);

        immersionBar.init();

        // The layout must exist before ButterKnife.bind, which looks up the @BindView targets in
        // it.
        setContentView(getContentView());

        unbinder = ButterKnife.bind(this);
        // EventBus rejects registering a class that has no @Subscribe method. The empty
        // onMessageEvent below makes sure every subclass has one.
        EventBus.getDefault().register(this);

        ARouter.getInstance().inject(this);
        HideUtil.init(this);


        //加载弹窗
        mLoadingView = (LoadingDialog) new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingDialog(this));

        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    protected void onDestroy() {
        AppDalvikActivityMgr.getScreenManager().removeActivity(this);
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);

        if (mLoadingView != null) {
            // Dismissed and dropped, so any later showLoading or hideLoading call becomes a no-op.
            mLoadingView.dismiss();
            mLoadingView = null;
        }

        // Cancels every request started by post or postJson here, since each one is tagged with
        // this activity, so no pending request outlives the screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        // The left title-bar button behaves like Back.
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * The popup ignores touches outside it and the Back key, so every showLoading needs a matching
     * hideLoading.
     */
    public void showLoading(String msg) {
        if (null != mLoadingView) {
            mLoadingView.show(msg);
        }
    }

    public void showLoading() {
        if (null != mLoadingView) {
            mLoadingView.show("请稍后…");
        }
    }

    public void hideLoading() {
        if (null != mLoadingView) {
            mLoadingView.dismiss();
        }

    }

    public void post(RequestParams params, EasyCallback callback) {
        // Logs the form parameters as JSON before sending.
        Timber.i(GTool.get().toJson(params.getParams()));
        // Sends the params as form fields. Tagging the request with this activity lets onDestroy
        // cancel it.
        OkGo.<String>post(params.getUrl())
                .params(params.getParams())
                .tag(this)
                .execute(callback);
    }

    public void postJson(RequestParams params, EasyCallback callback) {
        // The body is the JSON serialization of getJsonParams, not the form parameters that post
        // uses.
        OkGo.<String>post(params.getUrl())
                .upJson(GTool.get().toJson(params.getJsonParams()))
                .tag(this)
                .execute(callback);
    }

    /**
     * Same request as the EasyCallback overload, for callers that handle the raw string response
     * themselves.
     */
    public void postJson(RequestParams params, StringCallback callback) {
        OkGo.<String>post(params.getUrl())
                .upJson(GTool.get().toJson(params.getJsonParams()))
                .tag(this)
                .execute(callback);
    }

    /**
     * Empty subscriber; subclasses override it to receive MessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }


    /**
     * 初始化ImmersionBar
     * 默认都完成了
     *
     * @param barMgr
     */
    protected void initImmersionBar(ImmersionBar barMgr) {
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean fitsSystemWindows() {
        return true;
    }


    protected boolean isHideBar() {
        return false;
    }

    protected boolean isDarkFont() {
        return true;
    }

    /**
     * Returns a color resource id, not a color value. Return -1 to leave the status bar color
     * unset.
     */
    protected int statusBarColor() {
        return R.color.white;
    }


    /**
     * Layout resource passed to setContentView during onCreate.
     */
    protected abstract int getContentView();

    /**
     * Touches outside and the Back key are both disabled, so the popup closes only through its
     * buttons. The returned instance is already showing.
     */
    protected SimplePopup showDialog(String subTitle, String left, String right, SimplePopup.SimpleClickListener listener) {
        SimplePopup pop = (SimplePopup) new XPopup.Builder(this)
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new SimplePopup(this)
                        .setTitle("提示")
                        .setSubTitle(subTitle)
                        .setLeftText(left)
                        .setRightText(right)
                        .setSimpleClickListener(listener)
                );
        pop.show();
        return pop;
    }

    /**
     * Non-null while a permission popup is showing. Both the denied prompt and the rationale
     * prompt check it, so further calls are ignored until a button clears it.
     */
    private SimplePopup mPermissionPop;

    public void showDeniedDialog() {
        // The default text asks the user to enable the location permission for this app, named
        // from the app_name string.
        showDeniedDialog("请在系统设置中打开【" + getResources().getString(R.string.app_name) + "】的【位置信息】权限");
    }

    public void showDeniedDialog(String subTitle) {
        if (mPermissionPop != null) return;
        // The right button clears the guard and opens the system settings screen through
        // CommonUtil.
        mPermissionPop = showDialog(subTitle, "取消", "去设置", new SimplePopup.SimpleClickListener() {
            @Override
            public void onLeft(SimplePopup popup) {
                mPermissionPop = null;
            }

            @Override
            public void onRight(SimplePopup popup) {
                mPermissionPop = null;
                CommonUtil.openSettings(getActivity());
            }
        });
    }

    public void showRationaleShouldBeShownDialog(final PermissionToken token) {
        showRationaleShouldBeShownDialog(token, "请打开位置信息权限，不开启将无法正常工作");
    }

    /**
     * Each button answers the pending Dexter request through the token: the left one calls
     * cancelPermissionRequest and the right one calls continuePermissionRequest.
     */
    public void showRationaleShouldBeShownDialog(final PermissionToken token, String subTitle) {
        Timber.e("showRationaleShouldBeShownDialog: start");
        if (mPermissionPop != null) return;
        Timber.e("showRationaleShouldBeShownDialog: init");
        mPermissionPop = showDialog(subTitle, "取消", "确定", new SimplePopup.SimpleClickListener() {
            @Override
            public void onLeft(SimplePopup popup) {
                mPermissionPop = null;
                token.cancelPermissionRequest();
            }

            @Override
            public void onRight(SimplePopup popup) {
                mPermissionPop = null;
                token.continuePermissionRequest();
            }
        });
    }


    /**
     * Returns this, so anonymous listeners have a short way to reach the activity.
     */
    public BaseActivity getActivity() {
        return this;
    }


}
