package com.galrimex.zdh.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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

    /** Clicks the view showing this text in a shown popup (a Dialog of the XPopup stand-in), once one shows it. */
    static void clickInPopup(String text) {
        View[] found = new View[1];
        waitFor("a popup showing " + text, () -> {
            later(100);
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (found[0] = withText(d.getWindow().getDecorView(), text)) != null) return true;
            return false;
        });
        tap(found[0]);
    }

    /** Clicks the view, or the nearest one around it that takes clicks (tabs, list items). */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The text fields under a view, in layout order. */
    static EditText[] editTexts(View root) {
        List<EditText> out = new ArrayList<>();
        List<View> todo = new ArrayList<>(List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v instanceof EditText) out.add((EditText) v);
            if (v instanceof ViewGroup)
                for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) todo.add(0, ((ViewGroup) v).getChildAt(i));
        }
        return out.toArray(new EditText[0]);
    }

    /** No popup (the loading one included) is showing. */
    static boolean noPopup() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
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
        tap(withText(home.findViewById(R.id.indicator), "我的"));
        return home;
    }


    /** The next intent the activity started for a result with this action (null: an activity of the app, no permission request). */
    static Intent startedForResult(Activity a, String action) {
        for (ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult(); i != null; i = shadowOf(a).getNextStartedActivityForResult())
            if (action == null ? i.intent.getAction() == null && !i.intent.getComponent().getClassName().startsWith("com.karumi") : action.equals(i.intent.getAction()))
                return i.intent;
        throw new AssertionError("not started: " + action);
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    static void handBack(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** In the open photo popup: the album, a picked image handed back, the cropper's OK, its result handed back. */
    void pickAndCropPhoto(Activity a) throws Exception {
        clickInPopup("从相册中选择");
        shadowOf(a).receiveResult(startedForResult(a, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        idle();
        Activity cropper = start(startedForResult(a, null));
        click(cropper, R.id.okBtnTv);
        waitFor("the crop", cropper::isFinishing);
        handBack(a, cropper);
    }

    static File photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
