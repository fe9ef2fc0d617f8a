/*
 * Joins an enterprise as staff. The first form field starts EnterpriseListActivity, which the test
 * starts itself, narrows by keyword and taps. The list's own result is then handed back to the
 * form by hand. The form must fill the name and registration code from the pick. A name and
 * position are then entered and submitted, and the backend user record is checked for the
 * enterprise id, name, position and a staff audit status of 0, because automatic review is off.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.EnterpriseListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** Job 35: a user picks the enterprise from the searchable list, fills the form and joins it as staff. */
public class JoinEnterpriseTest extends FormTestBase {

    @Test
    public void staffJoinsThePickedEnterprise() {
        backend.autoReview = false;
        String uid = login("13900000035");
        Activity a = open("/tsd/enterprise/join");
        View form = a.findViewById(R.id.superView);

        field(form, 0).findViewById(R.id.compRoot).performClick();
        Intent toList = nextStarted(a);
        Activity list = start(toList);
        assertEquals(EnterpriseListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two enterprises are listed before the search, and 恒远 narrows them to one.
        waitFor("the enterprises", () -> rows(rows) == 2);
        ((EditText) list.findViewById(R.id.searchBar)).setText("恒远");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("the search", () -> rows(rows) == 1);
        tap(rows, 0);
        assertEquals(true, list.isFinishing());
        // Robolectric does not pass results between activities started this way, so the code and
        // intent the list finished with are replayed to the form.
        shadowOf(a).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        assertEquals(List.of("企业名称", "苏州恒远智能装备有限公司"), texts(field(form, 0)));
        assertEquals("91320500MA1M000012", ((EditText) field(form, 1).findViewById(R.id.contentEt)).getText().toString());

        type(field(form, 2), "孙七");
        // Position 3 of the position picker is stored on the backend as positionId 4.
        pick(field(form, 3), 3);
        a.findViewById(R.id.okBtnTv).performClick();
        waitFor("the submit", a::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject u = backend.get(uid);
        assertEquals("12", u.get("inteId").getAsString());
        assertEquals("孙七", u.get("userName").getAsString());
        assertEquals("4", u.get("positionId").getAsString());
        assertEquals("0", u.get("staffAuditStatus").getAsString());
    }
}
