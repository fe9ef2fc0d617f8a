/*
 * Starts the app the way the launcher does and checks that the splash finishes itself at once and
 * hands over to HomeActivity. The home shell's indicator must then show four tabs, the first one
 * titled with the app name.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 1: the launcher starts the app, the Application's start-up runs, and the app lands on the home shell. */
public class StartUpTest extends AppTestBase {

    @Test
    public void launcherLandsOnHomeShellWithFourTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue("splash stays open", splash.isFinishing());

        // The intent the splash started is the one that opens the home shell.
        Activity home = start(nextStarted(splash));
        assertEquals(HomeActivity.class, home.getClass());
        List<String> shown = texts(home.findViewById(R.id.indicator));
        // If the assert fails, the message prints every text found in the indicator, which shows
        // which tab labels are missing.
        assertTrue(shown.toString(), shown.containsAll(List.of(home.getString(R.string.app_name), "案例", "项目", "我的")));
    }
}
