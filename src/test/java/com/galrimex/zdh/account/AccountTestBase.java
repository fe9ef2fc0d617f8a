package com.galrimex.zdh.account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;

import org.robolectric.shadows.ShadowToast;

/** What the login and account tests share: typing, clicking, the started screens. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), a.findViewById(id));
        a.findViewById(id).performClick();
        idle();
    }

    /** On the login screen's phone page: the number, the agreement ticked, next. */
    static void enterPhone(Activity login, String phone) {
        type(login, R.id.phoneEt, phone);
        if (!((CheckBox) login.findViewById(R.id.checkBoxCb)).isChecked()) click(login, R.id.checkBoxCb);
        click(login, R.id.loginBtnTv);
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tvCustomToast)).getText().toString();
    }

    /** The started screen of this class among those the activity (or the application) started since, or null. */
    protected Intent startedOf(Activity from, Class<? extends Activity> type) {
        for (Intent i = nextStarted(from); i != null; i = nextStarted(from))
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        return null;
    }
}
