/*
 * Checks the version row on the settings screen. checkVersion() opens settings through ARouter and
 * taps the row. updateDialog() picks the update dialog out of the dialogs Robolectric has shown,
 * by the title view it holds. When a newer version is offered, the test grants storage access,
 * confirms the dialog and waits for the installer intent, then checks the progress log and the
 * downloaded file. When the installed version name equals the offered one, the row gives only a
 * toast.
 */
package com.galrimex.zdh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 6: the version check of the settings screen; a newer version downloads from the backend and installs. */
public class AppUpdateTest extends AppTestBase {

    @Test
    public void newerVersionShowsTheDialogAndDownloadsWithProgress() throws Exception {
        Activity settings = checkVersion();
        // The dialog comes only after the backend answers, hence the wait before reading it.
        waitFor("the update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("1.2.0新功能上线了", ((TextView) dialog.findViewById(R.id.updateTitleTv)).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the OK tap, since the result is checked
        // through a file written under FileUtil.getPath.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.updateOkBtnTv).performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds, as a lambda may capture
        // only effectively final locals; the first non-null intent ends the wait.
        waitFor("the installer", () -> (install[0] = nextStarted(settings)) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Progress is observed only through log messages; a final message of 100 shows the
        // download ran to completion.
        assertTrue("progress shown up to 100%", ShadowLog.getLogs().stream().anyMatch(l -> "downloadProgress->100".equals(l.msg)));
        // The file name is built from the offered version, giving zdh-1.2.0.apk for 1.2.0.
        File apk = new File(FileUtil.getPath(app), "zdh-1.2.0.apk");
        assertEquals("安装包（示例）", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sameVersionShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionName to 1.2.0, equal to the offered version, makes the
        // check answer "已是最新版本" instead of showing the dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0";
        checkVersion();
        waitFor("the answer", () -> "已是最新版本".equals(HomeShellTest.toast()));
        assertNull(updateDialog());
    }

    Activity checkVersion() {
        ARouter.getInstance().build("/tsd/settings").navigation();
        Activity settings = start(nextStarted(null));
        settings.findViewById(R.id.versionLl).performClick();
        return settings;
    }

    /**
     * Returns the first showing dialog that contains the update title view, or null when there is
     * none, which the same-version test relies on.
     */
    static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.updateTitleTv) != null) return d;
        return null;
    }
}
