/*
 * Starts HomeActivity, waits for a banner image from the backend and taps it. The tap must open
 * WebActivity with the banner's link, and the WebView of that activity must load the same link.
 * find() locates the image and the WebView with a depth-first search over the view tree.
 */
package com.galrimex.zdh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the backend's banners show on the home page; a tap opens the in-app browser at the banner's link. */
public class BannerTest extends AppTestBase {

    @Test
    public void bannerFromTheBackendOpensItsLink() {
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View banner = home.findViewById(R.id.bannerGroupV);
        // The wait needs both the group shown and an image inside it; the loop then drains intents
        // started at launch, so the next read sees only the tap's intent.
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE && find(banner, ImageView.class) != null);
        while (nextStarted(home) != null) ;

        find(banner, ImageView.class).performClick();
        Intent web = nextStarted(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected link is built from backend.root(), so it matches whatever address the test
        // backend serves from.
        String link = backend.root() + "/files/seed/about.html";
        assertEquals(link, web.getStringExtra("url"));
        WebView page = find(start(web).getWindow().getDecorView(), WebView.class);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
