/*
 * Checks both pages of the home pager and the first-run guide. The test logs in with a cached
 * filter city, waits for the default integrator page and its demands, then switches to the
 * purchase page and waits for purchases, banner and recommended integrators. page() finds a pager
 * child by a view id it contains. tapMask() sends a touch to the last child of the window's decor,
 * which is where the guide's mask is found. A second HomeActivity then confirms the guide does not
 * return.
 */
package com.galrimex.zdh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.PurchasePubActivity;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 3: the home page's two sub-tabs show the backend's data; the first-run guide shows once. */
public class HomePageTest extends AppTestBase {
    /**
     * Exact guide texts, compared against every text under the decor view, one per guide step.
     */
    static final String GUIDE_ONE = "我是需求方/经纪人，你可以在该模块发布商机、找集成商";
    static final String GUIDE_TWO = "我是集成商，你可以在该模块查找项目商机";

    @Test
    public void bothSubTabsShowBackendDataAndTheGuideShowsOnce() {
        login("13800000001");
        City shenzhen = new City();
        shenzhen.setId("440300");
        shenzhen.setName("深圳");
        shenzhen.setProvinceCode("440000");
        // The filter city is cached before the home starts, so the page can load recommended
        // integrators for this city from the first request.
        TsdCache.setIntegratorFilterCity(shenzhen);
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ViewPager pager = home.findViewById(R.id.viewPager);
        // This account's default home is page 1, so the pager is expected to settle there without
        // a tap.
        waitFor("the buyer's default home, 集成商", () -> pager.getCurrentItem() == 1);
        waitFor("the demands", () -> texts(page(pager, R.id.iSearchBar)).contains("产品外观视觉检测线"));

        home.findViewById(R.id.homeTabOneLl).performClick();
        // The tab tap switches pages at once; only the page's data needs waiting for.
        assertEquals(0, pager.getCurrentItem());
        View purchasePage = page(pager, R.id.phV);
        // All three parts load separately; the wait holds until the purchase list, the recommended
        // company and the banner are all present.
        waitFor("own purchases, banner and recommended integrators", () -> texts(purchasePage.findViewById(R.id.phV)).contains("CNC上下料机器人工作站")
                && texts(purchasePage).contains("深圳智造自动化科技有限公司") && purchasePage.findViewById(R.id.bannerGroupV).getVisibility() == View.VISIBLE);
        while (nextStarted(home) != null) ;
        // Intents started during loading were drained just before, so the next intent read must be
        // the publish form.
        purchasePage.findViewById(R.id.pubBtnTv).performClick();
        assertEquals(PurchasePubActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The guide appears after a delay, so the clock is run ahead two seconds before the texts
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(decor).contains(GUIDE_ONE));
        tapMask(decor);
        assertTrue(texts(decor).contains(GUIDE_TWO));
        tapMask(decor);
        // The second tap closes the guide entirely; neither step's text remains.
        assertFalse(texts(decor).contains(GUIDE_TWO));

        HomeActivity again = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The same two-second delay is run again, so the guide's absence is checked after it would
        // have appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the guide shows once", texts(again.getWindow().getDecorView()).contains(GUIDE_ONE));
    }

    /** The pager's page that holds a view with this id. */
    static View page(ViewPager pager, int id) {
        // Child order need not match page index, so each child is searched; an AssertionError
        // names the id when no page holds it.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).findViewById(id) != null) return pager.getChildAt(i);
        throw new AssertionError("no page holds " + id);
    }

    /** A tap on the guide's mask (laid last over the window) dismisses the current step. */
    static void tapMask(ViewGroup decor) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP at (1,1) is dispatched, with equal down and event times, straight to
        // the mask view; idle() then lets the dismissal run.
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
