/*
 * Covers the home shell's bottom tabs. As a guest, the tests check which tabs open and which ones
 * start the login, and that two back presses exit. Logged in, they check the common config values,
 * the unread-message dot and the logout on a token-failure event. After recreation, the shell must
 * keep one page per shown tab. tab() advances the clock before every tap, and started() drains and
 * names the activities started since its last call. So each check sees only the intents caused by
 * the preceding step.
 */
package com.galrimex.zdh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galrimex.zdh.Conf;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.LoginActivity;
import com.galrimex.zdh.activities.UserPerfectionActionActivity;
import com.galrimex.zdh.data.event.MessageEvent;
import com.galrimex.zdh.tools.TsdCache;
import com.galrimex.zdh.views.pager.TabPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 2: the home shell's bottom tabs and login gate, common config, token failure, double-back exit. */
public class HomeShellTest extends AppTestBase {

    @Test
    public void guestTabsLoginGateAndBackTwiceExits() {
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // A guest start opens the login at once; started() also clears it from the queue before
        // the tab checks.
        assertTrue(started(home).contains(LoginActivity.class.getName()));

        tab(home, 1);
        assertEquals(1, home.getCurrentTab());
        assertTrue("案例 is open to guests", started(home).isEmpty());
        // A login-gated tab starts LoginActivity and leaves the current tab at 0, not at the tab 1
        // chosen before.
        tab(home, 2);
        assertEquals(List.of(LoginActivity.class.getName()), started(home));
        assertEquals(0, home.getCurrentTab());

        home.onBackPressed();
        assertEquals("再按返回键退出", toast());
        assertFalse(home.isFinishing());
        // the second press within two seconds ends the process (System.exit, caught here)
        SecurityManager system = System.getSecurityManager();
        // checkPermission is emptied so that every other check, including restoring the old
        // manager, passes; checkExit throws, turning System.exit into a catchable exception.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onBackPressed();
            fail("no exit");
        } catch (SecurityException exit) {
            // Status 0 is the exit code expected from the double back press.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The old manager is restored even on failure, so System.exit behaves normally for
            // later tests.
            System.setSecurityManager(system);
        }
    }

    @Test
    public void commonConfigShownAndTokenFailureOpensLogin() throws Exception {
        login("13800000001");
        post("v2/purchase-buyers/create", "{\"title\":\"码垛工作站\"}");
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The logged-in start also opens UserPerfectionActionActivity.
        assertTrue(started(home).contains(UserPerfectionActionActivity.class.getName()));
        View redDot = home.findViewById(R.id.homeMessageIv);
        waitFor("the unread-message dot", () -> redDot.getVisibility() == View.VISIBLE);
        // The config values are checked in TsdCache after the dot shows, once the home's requests
        // have answered.
        assertEquals("400-800-1688", TsdCache.getServicePhone());
        assertEquals("2", TsdCache.getIntegratorJoinedNum());

        // The login state is checked right after the post, with no idling, and the only activity
        // started must be the login.
        EventBus.getDefault().post(new MessageEvent(Conf.Event.TOKEN_FAIL));
        assertFalse(TsdCache.isLogin());
        assertEquals(List.of(LoginActivity.class.getName()), started(home));
    }

    @Test
    public void recreatedShellKeepsOnePagePerShownTab() {
        ActivityController<HomeActivity> shell = Robolectric.buildActivity(HomeActivity.class).setup();
        tab(shell.get(), 1);
        // After recreation, the fragments in the container are counted: tabs 0 and 1 have been
        // shown, so exactly 2 are expected.
        shell.recreate();
        idle();
        assertEquals(2, shell.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.containerFl).count());
        // The controller is run to destroy so the activity does not outlive the test.
        shell.pause().stop().destroy();
    }

    /** The activities started since the last call, by class name. */
    List<String> started(HomeActivity home) {
        List<String> names = new ArrayList<>();
        // Reading until null empties the queue, so the next call returns only later starts.
        for (Intent i; (i = nextStarted(home)) != null; ) names.add(i.getComponent().getClassName());
        return names;
    }

    /** A tap on a bottom tab (the clock moves on first, so that taps don't pair into a double tap). */
    static void tab(HomeActivity home, int index) {
        // Without the one-second step, two taps in a row could count as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        List<View> tabs = new ArrayList<>();
        // Tabs are collected depth-first, so index 0 is the first title view in the indicator.
        collectTabs(home.findViewById(R.id.indicator), tabs);
        tabs.get(index).performClick();
        idle();
    }

    private static void collectTabs(View v, List<View> out) {
        // Views inside a TabPagerTitleView are not searched, so each tab is counted once.
        if (v instanceof TabPagerTitleView) out.add(v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTabs(((ViewGroup) v).getChildAt(i), out);
    }
}
