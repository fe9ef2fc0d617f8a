package com.galrimex.zdh.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the login and account tests share: typing, clicking, the started screens. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), a.findViewById(id));
        assertTrue(a.getResources().getResourceEntryName(id) + " is off", a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        idle();
    }

    /** On the login screen's phone page: the number, the agreement ticked, next. */
    static void enterPhone(Activity login, String phone) {
        type(login, R.id.phoneEt, phone);
        if (!((CheckBox) login.findViewById(R.id.checkBoxCb)).isChecked()) click(login, R.id.checkBoxCb);
        click(login, R.id.loginBtnTv);
    }

    /** Lets the main looper's clock run on (the screens open their popups after a delay). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the view showing this text in a shown popup (a Dialog of the XPopup stand-in), once one shows it. */
    static void clickInPopup(String text) {
        View[] found = new View[1];
        waitFor("a popup showing " + text, () -> {
            later(100);
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (found[0] = withText(d.getWindow().getDecorView(), text)) != null) return true;
            return false;
        });
        found[0].performClick();
        idle();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The app from its launcher (a user logged in before), on the home shell's "我的" tab. */
    HomeActivity mineTab() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity home = (HomeActivity) start(nextStarted(start(launch)));
        View tab = withText(home.findViewById(R.id.indicator), "我的");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        idle();
        return home;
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
