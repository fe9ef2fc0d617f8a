/*
 * Shows a web page in an AgentWeb view placed inside pageRoot and loads the injected url. The
 * title bar follows the page title. Pause, resume and destroy are forwarded to AgentWeb's web
 * lifecycle. The back key and the title bar's left button step back through web history before the
 * activity closes.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.hjq.bar.TitleBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

import timber.log.Timber;

public class WebActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.pageRoot)
    LinearLayout pageRoot;
    AgentWeb mAgentWeb;
    @Autowired(name = "url")
    String url;
    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnTitleBarListener(this);
        // The -1 sizes are MATCH_PARENT, so the web view fills pageRoot. The builder sets a
        // progress indicator in the base color, strict security checks, unknown-URL interception
        // and an error layout; go(url) then starts loading.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(pageRoot, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.base))
                .interceptUnkownUrl()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(getAgentWebUIController())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebChromeClient(getWebChromeClient())
                .setMainFrameErrorView(R.layout.view_page_error, R.id.errorRoot)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb takes the key event first, such as back with history to return to. Only events
        // it does not handle reach the default handling.
        if (mAgentWeb != null)
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }

    public AgentWebUIControllerImplBase getAgentWebUIController() {
        return new AgentWebUIControllerImplBase() {
            @Override
            public void onShowMainFrame() {
                super.onShowMainFrame();
                Timber.i("AgentWebUIControllerImplBase -> onShowMainFrame");
            }
        };
    }

    /**
     * Returns null, so no permission interceptor is supplied here. A subclass can override this to
     * provide one.
     */
    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the title bar text.
                titleBar.setTitle(title);
            }
        };
    }


    @Override
    public void onLeftClick(View view) {
        // Goes back one page while the web view has history, and finishes the activity once there
        // is none.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
        } else {
            finish();
        }
    }


}
