/*
 * Fragment base that builds its view through a subclass hook and gives access to the host
 * activity's loading popup plus its own POST helpers. onCreateView stores the inflater and
 * container, then calls the abstract onCreateView(Bundle), where the subclass calls
 * setContentView. That call does the view binding, EventBus registration and ARouter injection,
 * and onDestroyView undoes them. Requests sent through post or postJson are tagged with the
 * fragment, so onDestroy cancels them without touching the activity's own requests.
 */
package com.galrimex.zdh.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.data.http.EasyCallback;
import com.galrimex.zdh.data.http.RequestParams;
import com.galrimex.zdh.tools.gson.GTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Base for fragments hosted by a BaseActivity. It forwards lifecycle calls to ImmersionProxy and
 * runs onLazyLoad once per view, the first time the fragment is both visible and has that view.
 */
public abstract class BaseFragment extends Fragment implements ImmersionOwner {
    /**
     * Null until the first onCreateView, so setContentView(int) must be called from within the
     * onCreateView(Bundle) hook.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    /**
     * Cast in onAttach, so hosting this fragment in an activity that is not a BaseActivity throws
     * ClassCastException there.
     */
    public BaseActivity context;
    private Unbinder unbinder;
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    @Override
    public void onAttach(Context context) {
        this.context = (BaseActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // If the subclass set no content view, falls back to the default Fragment behavior.
        if (contentView == null) return super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    protected abstract void onCreateView(Bundle savedInstanceState);

    public void setContentView(int layoutResId) {
        this.setContentView(inflater.inflate(layoutResId, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
        // Binding, registration and injection are tied to each view, so a new view created after
        // onDestroyView registers again.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Clearing both flags makes the next view wait for its own onViewCreated and then run
        // onLazyLoad again.
        isPrepared = false;
        isLazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }


    @Override
    public void onDestroy() {
        // Cancels only requests tagged with this fragment; the host activity's requests use a
        // different tag.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Set to true by the onVisible callback from ImmersionProxy.
     */
    private boolean isUserVisible;

    /**
     * True once onLazyLoad has run for the current view. Cleared by onDestroyView or by
     * setLazyLoaded(false).
     */
    private boolean isLazyLoaded;

    @Override
    public void onVisible() {
        isUserVisible = true;
        // lazyLoaded is called only from here. A fragment that becomes visible before its view
        // exists therefore loads on a later onVisible.
        lazyLoaded();
    }

    @Override
    public void onInvisible() {

    }

    /**
     * True from onViewCreated until onDestroyView.
     */
    private boolean isPrepared;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    private void lazyLoaded() {
        // Example: the first onVisible after onViewCreated sees true, true and not loaded, so
        // onLazyLoad runs. A second onVisible finds isLazyLoaded true and does nothing.
        if (isUserVisible && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    /**
     * Passing false lets the next onVisible run onLazyLoad again for the same view.
     */
    public void setLazyLoaded(boolean isLazyLoaded) {
        this.isLazyLoaded = isLazyLoaded;
    }


    protected void onLazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    protected void showLoading(String msg) {
        // Delegates to the host BaseActivity, so all fragments share its single loading popup.
        // context is null before onAttach.
        context.showLoading(msg);
    }

    protected void showLoading() {
        context.showLoading();
    }

    public void hideLoading() {
        context.hideLoading();
    }

    public void post(RequestParams params, EasyCallback callback) {
        // Works like the activity's post, but tagged with the fragment so the fragment's onDestroy
        // cancels it.
        Timber.i(GTool.get().toJson(params.getParams()));
        OkGo.<String>post(params.getUrl())
                .params(params.getParams())
                .tag(this)
                .execute(callback);
    }

    public void postJson(RequestParams params, EasyCallback callback) {
        // The body is the JSON serialization of getJsonParams.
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

}
