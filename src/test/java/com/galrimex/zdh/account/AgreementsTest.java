/*
 * Checks that the agreement links open the in-app browser with their page URLs. The login test
 * clicks every ClickableSpan in the agreement text and collects the "url" extra of each intent
 * started, in click order. The protocol test goes from settings to the protocol screen and checks
 * the URLs of the first two rows. It then starts the third row's activity and finds its WebView
 * with a recursive search to read the URL it loaded.
 */
package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.WebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 8: the agreement links of the login page and the protocol screen open the in-app browser at their pages. */
public class AgreementsTest extends AccountTestBase {

    @Test
    public void loginPageLinksOpenTheirPages() {
        ARouter.getInstance().build("/tsd/login").navigation();
        Activity login = start(nextStarted(null));
        TextView argument = login.findViewById(R.id.argumentTv);
        Spanned text = (Spanned) argument.getText();
        List<String> opened = new ArrayList<>();
        // The list is compared in the order the spans are clicked, so the test depends on the
        // order getSpans yields them as well as on the URLs.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(argument);
            // Each click must start one activity, and taking the next intent started from the
            // login pairs each span with its URL.
            opened.add(nextStarted(login).getStringExtra("url"));
        }
        assertEquals(List.of("https://docs.example/static/app/service_agreement.html", "https://docs.example/static/app/user_agreement.html",
                "https://docs.example/static/app/privacy_agreement.html"), opened);
    }

    @Test
    public void protocolScreenRowsOpenTheirPagesInTheBrowser() {
        ARouter.getInstance().build("/tsd/settings").navigation();
        Activity settings = start(nextStarted(null));
        click(settings, R.id.protocolLl);
        Activity protocol = start(nextStarted(settings));
        click(protocol, R.id.serviceLl);
        assertEquals("https://agreements.example/app/service_agreement.html", nextStarted(protocol).getStringExtra("url"));
        click(protocol, R.id.privacyLl);
        assertEquals("https://agreements.example/app/privacy_agreement.html", nextStarted(protocol).getStringExtra("url"));
        click(protocol, R.id.userLl);
        Intent user = nextStarted(protocol);

        // Only the last row's intent is really started, to prove the URL reaches the WebView and
        // not just the intent extra.
        Activity web = start(user);
        assertEquals(WebActivity.class, web.getClass());
        WebView page = findWebView(web.findViewById(R.id.pageRoot));
        assertEquals("https://agreements.example/app/user_agreement.html", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Depth-first search returning the view itself if it is a WebView, otherwise the first WebView
     * found among the children in index order; null for a leaf that is not a WebView or an empty
     * group.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
