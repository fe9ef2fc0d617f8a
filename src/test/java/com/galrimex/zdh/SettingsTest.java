/*
 * Logs in and opens the settings screen by route, then drives its rows. Five rows must start their
 * screens, and the version row must show the update dialog and set the HAS_NEW_VERSION flag. The
 * second test deletes the account, logs in again and cancels the deletion, and then logs out. Each
 * of these three actions goes through confirm.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.activities.FeedbackActivity;
import com.galrimex.zdh.activities.HomeSettingsActivity;
import com.galrimex.zdh.activities.PasswordEditActivity;
import com.galrimex.zdh.activities.PhoneChangeActivity;
import com.galrimex.zdh.activities.ProtocolActivity;
import com.galrimex.zdh.tools.TsdCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 42: settings: its links, the version check, deleting the account and cancelling that, and logging out. */
public class SettingsTest extends AppTestBase {

    private Activity openSettings() {
        ARouter.getInstance().build("/tsd/settings").navigation();
        return start(nextStarted(null));
    }

    @Test
    public void linksOpenTheirScreensAndTheVersionCheckOffersTheUpdate() {
        login("13800000001");
        Activity settings = openSettings();
        // The two arrays pair up by index, so row i must open screen i.
        int[] rows = {R.id.phoneChangeLl, R.id.passwordLl, R.id.homeSettingsLl, R.id.protocolLl, R.id.feedbackLl};
        Class<?>[] screens = {PhoneChangeActivity.class, PasswordEditActivity.class, HomeSettingsActivity.class, ProtocolActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted(settings).getComponent().getClassName());
        }

        click(settings.findViewById(R.id.versionLl));
        waitFor("update offered", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.2.0新功能上线了"));
        // The version check also records that a newer version exists.
        assertTrue(MMKV.defaultMMKV().decodeBool(Conf.CKey.HAS_NEW_VERSION));
    }

    @Test
    public void deleteTheAccountCancelTheDeletionAndLogOut() {
        login("13800000001");
        confirm(openSettings(), R.id.unregisterLl);
        // Deletion must show on both sides: the backend record carries _logOff and the app is no
        // longer logged in.
        waitFor("deletion", () -> backend.get("1").has("_logOff") && !TsdCache.isLogin());

        // The deletion ended the session, so cancelling it needs a fresh login.
        login("13800000001");
        Activity settings = openSettings();
        confirm(settings, R.id.unregisterCancelLl);
        // Cancelling removes the _logOff mark on the backend, and the session stays open.
        waitFor("deletion cancelled", () -> !backend.get("1").has("_logOff"));
        assertTrue(TsdCache.isLogin());

        confirm(settings, R.id.logoutTv);
        waitFor("logged out", () -> "已退出登录".equals(toast()));
        assertFalse(TsdCache.isLogin());
    }

    /**
     * Clicks a row, then the confirm button of the dialog it opens, which is how all three actions
     * in the second test are carried out.
     */
    private static void confirm(Activity settings, int row) {
        click(settings.findViewById(row));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
    }
}
