package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.activities.MessageActivity;
import com.galrimex.zdh.activities.MfrMessageActivity;
import com.galrimex.zdh.activities.SplashActivity;
import com.galrimex.zdh.activities.TsdThirdLaunchActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 38: the push agent's device token is stored and sent with the login; a notification click opens the messages. */
public class PushTest extends AppTestBase {

    @Test
    public void loginSendsTheDeviceTokenAndNotificationClickOpensMessages() {
        // Idling lets start-up finish the push registration that stores the token.
        idle();
        String token = MMKV.defaultMMKV().decodeString(Conf.CKey.PUSH_TOKEN);
        assertFalse(TextUtils.isEmpty(token));

        ARouter.getInstance().build("/tsd/login").navigation();
        Activity login = start(nextStarted(null));
        ((EditText) login.findViewById(R.id.phoneEt)).setText("13800000002");
        ((CheckBox) login.findViewById(R.id.checkBoxCb)).setChecked(true);
        // This first click on the login button moves to the code page, and the second click below
        // submits.
        click(login.findViewById(R.id.loginBtnTv));
        click(login.findViewById(R.id.sendMsgTv));
        waitFor("SMS code", () -> backend.smsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.codeEt)).setText(backend.smsCode("13800000002"));
        click(login.findViewById(R.id.loginBtnTv));
        // The wait ends once backend record "2" has a deviceId, and that value must equal the
        // stored token.
        waitFor("login with the token", () -> backend.get("2").has("deviceId"));
        assertEquals(token, backend.get("2").get("deviceId").getAsString());

        // Even with an empty JSON body, the click leads to the message-list link.
        Activity click = start(new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class).putExtra("body", "{}"));
        Intent third = nextStarted(click, TsdThirdLaunchActivity.class);
        assertEquals("jcx://project/message-list", third.getDataString());
        // start(third) runs the link activity, which then starts the splash.
        Activity splash = start(nextStarted(start(third), SplashActivity.class));
        Activity home = start(nextStarted(splash, HomeActivity.class));
        assertNotNull(nextStarted(home, MessageActivity.class));
    }
}
