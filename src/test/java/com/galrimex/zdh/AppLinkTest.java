/*
 * Robolectric tests that open links into the app and check which activities are started. A cold
 * start from an https app link or from a wake-up URI must land on HomeActivity and start
 * IntegratorDetailActivity with the link's id exactly once. A link handed to a running
 * HomeActivity while logged out must start LoginActivity first and open the detail only after
 * login succeeds.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.IntegratorDetailActivity;
import com.galrimex.zdh.activities.LoginActivity;
import com.galrimex.zdh.data.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 40: an app link or an OpenInstall wake-up with an id opens the integrator detail, once; login first on a warm start. */
public class AppLinkTest extends AppTestBase {

    @Test
    public void coldAppLinkAndWakeUpOpenTheDetailOnce() {
        // Each pair holds a link and the id that the detail screen must receive.
        for (String[] l : new String[][]{{"https://www.release.example/integrator?id=11", "11"}, {"oiappkey://wakeup?id=12", "12"}}) {
            Activity home = start(link(l[0]));
            assertEquals(HomeActivity.class, home.getClass());
            assertEquals(l[1], nextStarted(home, IntegratorDetailActivity.class).getStringExtra("id"));
            // A second detail start here would mean the link was handled twice.
            assertNull(nextStarted(home, IntegratorDetailActivity.class));
        }
    }

    @Test
    public void warmLinkWhenLoggedOutAsksForLoginFirst() {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        while (nextStarted(home) != null) ; // the start-up's own login prompt
        newIntent(home, link("appscheme://integrator/detail?id=11"));
        assertNotNull(nextStarted(home, LoginActivity.class));
        // The detail must not open before the user has logged in.
        assertNull(nextStarted(home, IntegratorDetailActivity.class));

        login("13800000002");
        EventBus.getDefault().post(new MessageEvent(Conf.Event.LOGIN_SUCCESS)); // what the login screen posts on success
        // Runs the queued main-thread work, so the pending link can be acted on before the check.
        idle();
        assertEquals("11", nextStarted(home, IntegratorDetailActivity.class).getStringExtra("id"));
    }
}
