package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;

import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.MessageActivity;
import com.galrimex.zdh.activities.PurchaseDetailActivity;
import com.galrimex.zdh.activities.SplashActivity;
import com.galrimex.zdh.activities.TsdThirdLaunchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 39: jcx://project links; a cold start goes through the splash, a running app routes them by event 1333. */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void coldStartGoesThroughTheSplashToThePurchase() {
        login("13800000001");
        Activity third = start(link("jcx://project/detail?id=21"));
        assertEquals(TsdThirdLaunchActivity.class, third.getClass());
        // The link activity only forwards the link, so it has already finished by the time start
        // returns.
        assertTrue(third.isFinishing());
        Activity splash = start(nextStarted(third, SplashActivity.class));
        Activity home = start(nextStarted(splash, HomeActivity.class));
        Intent detail = nextStarted(home, PurchaseDetailActivity.class);
        // The link's id query parameter reaches the detail screen as the projectId extra, so id=21
        // gives "21".
        assertEquals("21", detail.getStringExtra("projectId"));
    }

    @Test
    public void runningAppOpensTheMessagesByEvent() {
        login("13800000001");
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Faking a running task based on HomeActivity is what makes the app treat the link as
        // arriving while it runs.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(home, HomeActivity.class);
        shadowOf(home.getSystemService(ActivityManager.class)).setTasks(List.of(task));

        start(link("jcx://project/message-list"));
        // The message screen is started by home, not by the link activity, which shows that the
        // link was routed inside the running app.
        assertNotNull(nextStarted(home, MessageActivity.class));
    }
}
