/*
 * Opens messages from the list and follows what the check screen does with each one. Each click
 * starts MessageCheckActivity, which asks the backend whether the message still applies. The test
 * then polls for the next intent the check screen starts. A valid purchase message leads to the
 * purchase detail and is marked read, and an outdated one brings up the expired dialog. Case and
 * settle-in messages lead to the case and integrator screens with editing allowed.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.activities.IntegratorCaseDetailActivity;
import com.galrimex.zdh.activities.IntegratorDetailActivity;
import com.galrimex.zdh.activities.MessageCheckActivity;
import com.galrimex.zdh.activities.PurchaseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 37: the backend's check decides: a valid message opens its purchase, an expired one shows the expired dialog. */
public class OpenMessageTest extends AppTestBase {

    @Test
    public void validMessageOpensItsPurchaseExpiredOneSaysSo() {
        String uid = login("13800000001");
        // This message is sent first, so it is row 1. Purchase 21 has moved past the DSH state,
        // which makes this the expired message.
        backend.notify(uid, "PURCHASE", "DSH", "21", "项目已提交，等待平台审核"); // purchase 21 is past review now
        backend.notify(uid, "PURCHASE", "DPP", "21", "项目已通过审核");
        ARouter.getInstance().build("/tsd/message/list").navigation();
        Activity messages = start(nextStarted(null));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor("messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        // Row 0 is the later DPP message, which still matches the purchase's state.
        clickItem(list, 0);
        Activity check = start(nextStarted(messages, MessageCheckActivity.class));
        // A one-element array lets the lambda store the intent it found, so the asserts can read
        // it afterwards.
        Intent[] next = new Intent[1];
        waitFor("the purchase", () -> (next[0] = nextStarted(check)) != null);
        assertEquals(PurchaseDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("21", next[0].getStringExtra("projectId"));
        // The check screen closes itself after forwarding.
        assertTrue(check.isFinishing());
        // The backend records the opened message as read, with read set to 1.
        assertEquals("1", backend.messagesOf(uid).get(0).get("read").getAsString());

        clickItem(list, 1);
        start(nextStarted(messages, MessageCheckActivity.class));
        waitFor("expired dialog", () -> {
            // Each poll advances the main looper by 100 ms, so a delayed dialog can appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && texts(d.getWindow().getDecorView()).contains("消息已过期或已处理");
        });
    }

    @Test
    public void caseAndSettleInMessagesOpenTheirScreens() {
        String uid = login("13800000002");
        backend.notify(uid, "CASE", "PASS", "31", "案例审核已通过");
        backend.notify(uid, "SETTLE_IN", "PASS", "11", "入驻审核已通过");
        ARouter.getInstance().build("/tsd/message/list").navigation();
        Activity messages = start(nextStarted(null));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor("messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Rows come latest first, so row 0 is the settle-in message (integrator 11, extra id) and
        // row 1 is the case message (case 31, extra caseId).
        String[][] expected = {{IntegratorDetailActivity.class.getName(), "id", "11"}, {IntegratorCaseDetailActivity.class.getName(), "caseId", "31"}};
        for (int i = 0; i < 2; i++) {
            clickItem(list, i);
            Activity check = start(nextStarted(messages, MessageCheckActivity.class));
            Intent[] next = new Intent[1];
            waitFor(expected[i][0], () -> (next[0] = nextStarted(check)) != null);
            assertEquals(expected[i][0], next[0].getComponent().getClassName());
            assertEquals(expected[i][2], next[0].getStringExtra(expected[i][1]));
            assertTrue(next[0].getBooleanExtra("isEditable", false));
        }
    }
}
