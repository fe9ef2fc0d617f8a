/*
 * Runs the forgot-password flow end to end from the login's password mode, then proves the change
 * with two login attempts. The reset screen is reached from the login with the phone carried over.
 * Its first page needs an SMS code before Next, and its second page sets the new password. The
 * login activity stays alive underneath and is reused for the checks.
 */
package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.PasswordEditActivity;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;

/** Job 9: forgot password from the login's password page: phone and SMS code checked, new password set, then used. */
public class PasswordResetTest extends AccountTestBase {

    @Test
    public void newPasswordWorksAndTheOldOneNoLonger() {
        ARouter.getInstance().build("/tsd/login").navigation();
        Activity login = start(nextStarted(null));
        enterPhone(login, "13800000001");
        click(login, R.id.psdLoginTv);
        click(login, R.id.resetPsdTv);
        Activity reset = start(nextStarted(login));
        assertEquals(PasswordEditActivity.class, reset.getClass());
        // The phone typed on the login must be carried into the reset form.
        assertEquals("13800000001", ((EditText) reset.findViewById(R.id.phoneEt)).getText().toString());

        // Pressing Next before any code is entered must stop at a prompt.
        click(reset, R.id.nextBtnTv);
        assertEquals("请输入验证码", toast());
        click(reset, R.id.sendMsgTv);
        waitFor("the SMS code", () -> backend.smsCode("13800000001") != null);
        type(reset, R.id.codeEt, backend.smsCode("13800000001"));
        click(reset, R.id.nextBtnTv);
        // The second page appears inside the same activity, so the wait polls for its password
        // field.
        waitFor("the new password page", () -> reset.findViewById(R.id.psdEt) != null);
        type(reset, R.id.psdEt, "new8pass");
        click(reset, R.id.doneTv);
        // Confirming the popup must finish the reset screen, leaving the login still on its
        // password page.
        clickInPopup("重新登录");
        assertTrue(reset.isFinishing());

        // back on the password page: the old password fails, the new one logs in
        type(login, R.id.psdEt, "abc12345");
        click(login, R.id.loginBtnTv);
        waitFor("the refusal", () -> "手机号或密码错误".equals(toast()));
        assertFalse(TsdCache.isLogin());
        type(login, R.id.psdEt, "new8pass");
        click(login, R.id.loginBtnTv);
        waitFor("the login", login::isFinishing);
        assertEquals("1", TsdCache.getUserId());
    }
}
