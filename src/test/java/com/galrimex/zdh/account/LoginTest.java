package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.Conf;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.LoginActivity;
import com.galrimex.zdh.activities.UserPerfectionActionActivity;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 7: logging in through the login screens, by SMS code and by password. */
public class LoginTest extends AccountTestBase {

    /** The app's start with nobody logged in: splash, home shell, and the login screen that the home shell opens. */
    LoginActivity loginFromStart() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = start(nextStarted(start(launch)));
        return start(nextStarted(home, LoginActivity.class));
    }

    @Test
    public void newNumberLogsInByCodeAndIsAskedToCompleteTheProfile() {
        LoginActivity login = loginFromStart();
        enterPhone(login, "13900000009");
        click(login, R.id.sendMsgTv);
        waitFor("the SMS code", () -> backend.smsCode("13900000009") != null);
        type(login, R.id.codeEt, backend.smsCode("13900000009"));
        click(login, R.id.loginBtnTv);
        waitFor("the login", login::isFinishing);

        JsonObject user = backend.get(TsdCache.getUserId());
        assertEquals("13900000009", user.get("phoneNumber").getAsString());
        // the device token of the push stand-in went with the login
        assertEquals(MMKV.defaultMMKV().decodeString(Conf.CKey.PUSH_TOKEN), user.get("deviceId").getAsString());
        assertFalse(TsdCache.getPerfectionJoin());
        assertNotNull("profile completion opens", nextStarted(login, UserPerfectionActionActivity.class));
    }

    @Test
    public void knownUserLogsInByPasswordAndReturnsHome() {
        ARouter.getInstance().build("/tsd/login").navigation();
        LoginActivity login = start(nextStarted(null));
        enterPhone(login, "13800000001");
        click(login, R.id.psdLoginTv);
        type(login, R.id.psdEt, "abc12345");
        click(login, R.id.loginBtnTv);
        waitFor("the login", login::isFinishing);
        assertEquals("1", TsdCache.getUserId());
        assertTrue(TsdCache.isLogin());
        // the join-state call carried the new token: the server found the profile complete
        assertNull("no profile completion for a complete profile", nextStarted(login, UserPerfectionActionActivity.class));
    }

    /** Harmless mistakes: no phone, a malformed phone, a wrong code: the user is told and stays logged out. */
    @Test
    public void mistakesAreShownAndNobodyIsLoggedIn() {
        ARouter.getInstance().build("/tsd/login").navigation();
        LoginActivity login = start(nextStarted(null));
        click(login, R.id.checkBoxCb);
        click(login, R.id.loginBtnTv);
        assertEquals("请输入手机号哦", toast());

        type(login, R.id.phoneEt, "1380000");
        click(login, R.id.loginBtnTv);
        click(login, R.id.sendMsgTv);
        waitFor("the refusal", () -> "请输入正确的手机号".equals(toast()));

        login.onBackPressed();
        idle();
        enterPhone(login, "13800000002");
        click(login, R.id.sendMsgTv);
        waitFor("the SMS code", () -> backend.smsCode("13800000002") != null);
        type(login, R.id.codeEt, "000000".equals(backend.smsCode("13800000002")) ? "111111" : "000000");
        click(login, R.id.loginBtnTv);
        waitFor("the refusal", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(TsdCache.isLogin());
    }
}
