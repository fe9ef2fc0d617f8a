/*
 * Opens case 31 by route, waits for its share count of 3 to load, and shares the case twice
 * through the share dialog's grid. Cell 0 hands the case link to the share service for the WEIXIN
 * platform, after which the count reads 4 both on screen and on the backend. Cell 3 copies the
 * same link to the clipboard.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 41: the share grid hands a case to the share service, the share is counted; copy link fills the clipboard. */
public class ShareTest extends AppTestBase {

    @Test
    public void caseShareIsCountedAndItsLinkCopied() {
        login("13800000001");
        ARouter.getInstance().build("/tsd/integrator/case/detail").withString("caseId", "31").navigation();
        Activity detail = start(nextStarted(null));
        TextView shares = detail.findViewById(R.id.caseBottomShareTv);
        // The count of 3 showing means the case has loaded.
        waitFor("the case", () -> "3".equals(shares.getText().toString()));
        // The shared link is the backend's root plus the case path, so case 31 gives
        // <root>/share/case?id=31.
        String url = backend.root() + "/share/case?id=31";

        click(detail.findViewById(R.id.caseBottomShareLl));
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.shareGridV), 0);
        // getLastShared begins with the platform name and then the content, and it is printed if
        // the assert fails.
        assertTrue(ShareAction.getLastShared(), ShareAction.getLastShared().startsWith("WEIXIN " + url));
        waitFor("the share counted", () -> "4".equals(shares.getText().toString()));
        assertEquals("4", backend.get("31").get("shareNum").getAsString());

        click(detail.findViewById(R.id.caseBottomShareLl));
        // Cell 3 is the copy-link option.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.shareGridV), 3);
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
