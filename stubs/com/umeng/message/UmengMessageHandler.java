// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message): shows an arriving notification message
// (body.title / body.text) in the status bar.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        JSONObject body = message.getRaw().optJSONObject("body");
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "push");
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        // Only the title and text of the body reach the notification; other body fields the Umeng
        // SDK reads are ignored here.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).setAutoCancel(true)
                .setContentTitle(body == null ? null : body.optString("title"))
                .setContentText(body == null ? null : body.optString("text"));
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
