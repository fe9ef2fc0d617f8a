/*
 * Seeds twelve purchase messages for the logged-in user, turns notifications off through the
 * NotificationManager shadow, and opens the message list by route. The list loads one page of ten,
 * and 消息12 appearing on it shows the latest messages come first. Because notifications are off,
 * the banner is visible, and its button opens the system's per-app notification settings for this
 * package.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.adapters.MessageListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 36: the message centre shows the backend's messages a page at a time; the banner opens the notification settings. */
public class MessageCentreTest extends AppTestBase {

    @Test
    public void firstPageOfMessagesAndTheNotificationBanner() {
        String uid = login("13800000001");
        // Twelve messages is more than one page, so the first page must stop at ten.
        for (int i = 1; i <= 12; i++) backend.notify(uid, "PURCHASE", "DPP", "21", "消息" + i);
        // Notifications being off is the condition for the banner checked below.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

        ARouter.getInstance().build("/tsd/message/list").navigation();
        Activity messages = start(nextStarted(null));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The wait only needs some data; the exact count of ten is asserted next.
        waitFor("first page", () -> list.getAdapter() != null && ((MessageListAdapter) list.getAdapter()).getData().size() > 0);
        assertEquals(10, ((MessageListAdapter) list.getAdapter()).getData().size());
        assertTrue(texts(laidOut(list)).contains("消息12"));

        assertEquals(View.VISIBLE, messages.findViewById(R.id.notifyEnableLl).getVisibility());
        click(messages.findViewById(R.id.toGoSetTv));
        Intent settings = nextStarted(messages);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The extra names the package whose notification settings open.
        assertEquals(messages.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
