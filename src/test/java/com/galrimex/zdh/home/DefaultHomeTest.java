/*
 * Logs in, opens HomeSettingsActivity by route and taps the default-home row. The choice must
 * reach both the backend user record and TsdCache. A new HomeActivity then opens its pager on the
 * chosen page.
 */
package com.galrimex.zdh.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.HomeSettingsActivity;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the default home chosen in HomeSettingsActivity is saved on the backend and locally and opens next time. */
public class DefaultHomeTest extends AppTestBase {

    @Test
    public void choiceIsSavedAndOpensOnTheNextStart() {
        // This account's backend record is read below under the id "2".
        login("13800000002");
        ARouter.getInstance().build("/tsd/home/settings").navigation();
        HomeSettingsActivity settings = start(nextStarted(null));
        // The view is held before the tap, so the wait polls the same instance.
        View integratorIv = settings.findViewById(R.id.integratorIv);
        // The purchase marker shows before the tap; the tap switches the choice to the integrator
        // side.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.purchaseIv).getVisibility());

        settings.findViewById(R.id.defaultHomeLl).performClick();
        waitFor("the saved choice", () -> integratorIv.getVisibility() == View.VISIBLE);
        // The backend stores the choice as 2, while the cache stores pager index 1, so the two
        // numbers differ for the same choice.
        assertEquals(2, backend.get("2").get("defaultHome").getAsInt());
        assertEquals(1, TsdCache.getDefaultHomeTab());

        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The fresh HomeActivity reads the cached index and opens the pager at item 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
