/*
 * Sets up Umeng push and analytics: init configures the PushAgent's notification behaviour,
 * registers the device, installs click and message handlers, then adds vendor push channels
 * through registerDeviceChannel. A successful registration stores the device token in the default
 * MMKV under Conf.CKey.PUSH_TOKEN. Each displayed notification posts a MessageEvent on the default
 * EventBus so other parts of the app can react. Both handlers log message contents with Timber and
 * defer to the SDK's default behaviour.
 */
package com.galrimex.zdh.tools;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.data.event.MessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PushHelper {
    /**
     * Registers with each phone maker's push service; the cast means context must be the
     * Application, or a ClassCastException is thrown.
     */
    public static void registerDeviceChannel(Context context) {
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register((Application) context);
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(context);
    }

    public static void init(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Points the SDK at this app package when it looks up notification resources.
        mPushAgent.setResourcePackageName("com.galrimex.zdh");
        //点击通知回调
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                Timber.i("click openActivity: " + uMessage.getRaw().toString());
                // Logs each extra key/value pair before the default handler opens the activity;
                // assumes the message carries an extra map.
                for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Timber.e("key->" + key + ";value->" + value);
                }
                super.openActivity(context, uMessage);
            }
        });

        mPushAgent.setDisplayNotificationNumber(0);
        // Notifications are shown even while the app is in the foreground.
        mPushAgent.setNotificationOnForeground(true);
        mPushAgent.setAccsHeartbeatEnable(true);
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setNotificationPlayLights(1);
        mPushAgent.setNotificationPlayVibrate(1);

        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                Timber.i("友盟推送注册成功：deviceToken：-------->  " + s);
                // Overwrites any earlier token, so MMKV holds the one from the latest successful
                // registration.
                MMKV.defaultMMKV().encode(Conf.CKey.PUSH_TOKEN, s);
            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.e("友盟推送注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Calls super first so the notification is handled by the SDK before the event is
                // posted.
                super.dealWithNotificationMessage(context, msg);
                EventBus.getDefault().post(new MessageEvent(Conf.Event.PUSH_MSG_FROM_UMENG));
                Timber.i("notification receiver:" + msg.getRaw().toString());
            }
        });

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Runs after the main registration, so the vendor channels are added last.
        PushHelper.registerDeviceChannel(context);
    }

}
