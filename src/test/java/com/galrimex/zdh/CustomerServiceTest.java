/*
 * Drives a run from the home screen to an integrator detail page and checks that its contact row
 * dials the service phone number from the common config. Starting home loads the config, and the
 * test waits for the number to reach TsdCache before it opens the detail screen. Clicking the
 * contact row opens a call dialog, and confirming that dialog starts the dialer.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 44: the hot-line from the common config opens the call dialog, then the dialer. */
public class CustomerServiceTest extends AppTestBase {

    @Test
    public void hotLineFromConfigOpensTheDialer() {
        start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Opening the detail screen before this wait ends could show a different number in the
        // dialog.
        waitFor("common config", () -> "400-800-1688".equals(TsdCache.getServicePhone()));

        ARouter.getInstance().build("/tsd/integrator/detail").withString("id", "11").navigation();
        Activity detail = start(nextStarted(null, com.galrimex.zdh.activities.IntegratorDetailActivity.class));
        click(detail.findViewById(R.id.contactTv));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(texts(call.getWindow().getDecorView()).contains("400-800-1688"));
        // base_dialog_right is the dialog's confirm button, and clicking it is what starts the
        // dialer.
        click(call.findViewById(R.id.base_dialog_right));
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI has the dashes removed, so 400-800-1688 becomes tel:4008001688.
        assertEquals("tel:4008001688", dial.getDataString());
    }
}
