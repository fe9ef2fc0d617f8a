package com.galrimex.zdh.intel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Filling the app's forms as a user does: typing into fields, choosing in the pickers they open. */
public abstract class FormTestBase extends AppTestBase {

    /** Starts the activity of a route, as ARouter's navigation does. */
    protected <T extends Activity> T open(String route) {
        ARouter.getInstance().build(route).navigation();
        return start(nextStarted(null));
    }

    /** The view with this id in the latest shown dialog (popups show as dialogs). */
    protected static <V extends View> V inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        V v = d.findViewById(id);
        assertNotNull("no such view in the dialog", v);
        return v;
    }

    /** Taps the items at these positions of a list (laid out whole, so that each item has its view). */
    protected static void tap(RecyclerView list, int... positions) {
        for (int p : positions) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            assertNotNull("no item " + p, h);
            h.itemView.performClick();
            idle();
        }
    }


    /** The number of data rows a list shows (headers, footers and the load-more row left out). */
    protected static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Opens a picker field, chooses the items at these positions and confirms (multi picker or dictionary grid). */
    protected static void pick(View field, int... positions) {
        field.findViewById(R.id.compRoot).performClick();
        waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.multiRecycler) != null);
        tap(inDialog(R.id.multiRecycler), positions);
        inDialog(R.id.multiBtnTv).performClick();
        idle();
    }

    /** Waits until the loading popup of a request has closed (the answer is in). */
    protected static void loaded() {
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static void type(View field, String text) {
        ((EditText) field.findViewById(R.id.contentEt)).setText(text);
    }

    /** The fields of a form (a SuperView), in the order shown. */
    protected static View field(View form, int index) {
        return ((ViewGroup) form).getChildAt(index);
    }

    /** Delivers the result of the activity that this one started for a result. */
    protected static void answer(Activity a, Intent started, Intent result) {
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }
}
