package com.galrimex.zdh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;

/** Job 10: changing the bound phone from the settings: the current phone confirmed by code, then the new one's code. */
public class PhoneChangeTest extends AccountTestBase {

    @Test
    public void takenNumberOffersTheServiceThenAFreeOneIsBound() {
        login("13800000002");
        HomeActivity home = mineTab();
        waitFor("the user", () -> TsdCache.getUser() != null);
        click(home, R.id.settingsLl);
        Activity settings = start(nextStarted(home));
        click(settings, R.id.phoneChangeLl);
        Activity change = start(nextStarted(settings));
        assertTrue(texts(change.getWindow().getDecorView()).contains("当前手机号：13800000002"));

        code(change, "13800000002", R.id.phoneEt);
        click(change, R.id.nextBtnTv);
        waitFor("the new number page", () -> change.findViewById(R.id.codeEt) != null);

        type(change, R.id.phoneEt, "13800000003");
        code(change, "13800000003", R.id.codeEt);
        click(change, R.id.nextBtnTv);
        clickInPopup("联系客服");
        clickInPopup("呼叫");
        Intent dial = nextStarted(change);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001688", dial.getDataString());
        assertEquals("13800000002", backend.get("2").get("phoneNumber").getAsString());

        later(60_000); // the resend countdown
        type(change, R.id.phoneEt, "13900000007");
        code(change, "13900000007", R.id.codeEt);
        click(change, R.id.nextBtnTv);
        clickInPopup("重新登录");
        assertEquals("13900000007", backend.get("2").get("phoneNumber").getAsString());
        assertTrue(change.isFinishing());
    }

    /** Sends the SMS code to the phone and types what the backend sent into the field. */
    void code(Activity a, String phone, int field) {
        click(a, R.id.sendMsgTv);
        // the countdown starts when the app has the answer (the backend may still hold the code of the login)
        waitFor("the SMS code to " + phone, () -> ((TextView) a.findViewById(R.id.sendMsgTv)).getText().toString().endsWith("s后重发"));
        type(a, field, backend.smsCode(phone));
    }
}
