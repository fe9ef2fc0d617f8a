package com.galrimex.zdh.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.hjq.bar.TitleBar;

import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 54: the web screen opens the URL in its web view; the title bar follows the page's title; back closes it. */
public class WebPageTest extends AppTestBase {

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pageOpensAndTheTitleFollowsIt() throws Exception {
        String url = backend.root() + "/files/seed/about.html";
        ARouter.getInstance().build("/tsd/web").withString("url", url).navigation();
        Activity page = start(nextStarted(null));
        WebView web = webView(page.findViewById(R.id.pageRoot));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // there is no renderer: the page's <title> is reported to the web view's chrome client as a browser would
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(title.find());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
        TitleBar bar = page.findViewById(R.id.titleBar);
        assertEquals("关于平台", bar.getTitle().toString());

        page.onBackPressed();
        idle();
        assertTrue(page.isFinishing());
    }
}
