// Stand-in for AgentWeb (com.just.agentweb): an android.webkit.WebView, with an optional progress line and error
// view, put into the given parent; loads the URL and handles back, keys and the life-cycle calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    public enum SecurityType {DEFAULT_CHECK, STRICT_CHECK}

    private final FrameLayout frame;
    private final WebView webView;
    private View errorView;
    private boolean failed;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, -1, -1);
        if (b.errorLayout != 0) {
            errorView = View.inflate(b.activity, b.errorLayout, null);
            errorView.setVisibility(View.GONE);
            View retry = errorView.findViewById(b.errorClickId);
            (retry != null ? retry : errorView).setOnClickListener(v -> webView.reload());
            frame.addView(errorView, -1, -1);
        }
        WebChromeClient chrome = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
        if (b.indicatorColor != null) {
            chrome.indicator = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            chrome.indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int height = Math.round(3 * b.activity.getResources().getDisplayMetrics().density);
            frame.addView(chrome.indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        webView.setWebChromeClient(chrome);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) return false;
                if (!b.interceptUnknownUrl) {
                    try {
                        b.activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException ignored) {
                        // no app for this link
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && errorView != null) {
                    failed = true;
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (failed) return;
                if (errorView != null) errorView.setVisibility(View.GONE);
                if (b.uiController != null) b.uiController.onShowMainFrame();
            }
        });
        b.parent.addView(frame, b.layoutParams);
    }

    /** steps back in the page history; false when there is none */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        /**
         * Only this WebView is paused here, unlike AgentWeb's default life cycle, which also calls
         * pauseTimers; that call pauses JavaScript timers for every WebView in the process.
         */
        public void onPause() {
            webView.onPause();
        }

        /**
         * Likewise, resumeTimers is not called here, unlike in AgentWeb.
         */
        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
            webView.destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private boolean interceptUnknownUrl;
        private AgentWebUIControllerImplBase uiController;
        private WebChromeClient chromeClient;
        private int errorLayout;
        private int errorClickId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** a progress line of this colour along the top while a page loads */
        public Builder useDefaultIndicator(int color) {
            this.indicatorColor = color;
            return this;
        }

        /** links that are not http(s) are neither loaded nor handed to other apps */
        public Builder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /** no JavaScript interfaces are added, so there is nothing to check */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        /**
         * This stub only ever calls onShowMainFrame on the controller, unlike AgentWeb, which also
         * hands it main-frame errors and page dialogs.
         */
        public Builder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            this.uiController = controller;
            return this;
        }

        /** the page's permission requests are not granted here, so there is nothing to intercept */
        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        /** shown over the page when the main frame fails; a click on clickViewId reloads */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        /**
         * This returns the builder itself and builds nothing, unlike AgentWeb, where it returns a
         * PreAgentWeb; here the views are made only in go.
         */
        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            AgentWeb agentWeb = new AgentWeb(this);
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
