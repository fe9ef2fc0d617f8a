/*
 * Checks the integrator detail screen from two sides, opening it through its route with page.
 * After 13800000002 has applied to purchase 21, user 13800000001 opens integrator 11 for that
 * purchase. That user sees the header texts and cases, and the backend marks the application's
 * look field as 1. The applicant then opens the same page as its own, where editing is shown and
 * contact is hidden, and the add and case taps start their activities with ids 11 and 31.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.AddCaseActivity;
import com.galrimex.zdh.activities.IntegratorCaseDetailActivity;
import com.galrimex.zdh.data.model.Case;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.List;

/** Job 28: an integrator's page shows its header and cases; the purchase's owner checks an applicant; the own page adds and opens cases. */
public class IntegratorDetailTest extends FormTestBase {

    @Test
    public void headerAndCasesCheckedByTheOwnerAndOwnPageAddsCases() throws Exception {
        login("13800000002");
        post("v2/purchase-buyers/pur-apply", "{\"projectId\":\"21\"}");

        login("13800000001");
        Activity seen = page("11", "21", false);
        List<String> shown = texts(seen.findViewById(R.id.containerFl));
        // The contact number shown on the page is the applicant's login.
        assertTrue(shown.toString(), shown.containsAll(List.of("深圳智造自动化科技有限公司", "3C电子", "上下料、视觉检测", "13800000002")));
        assertEquals("手机中框CNC上下料", ((Case) cases(seen).getData().get(0)).getProjectName());
        assertEquals("1", backend.get("21").getAsJsonObject("_apps").getAsJsonObject("11").get("look").getAsString());

        login("13800000002");
        Activity own = page("11", null, true);
        assertEquals(View.VISIBLE, own.findViewById(R.id.editCaseTv).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.contactParentLl).getVisibility());
        own.findViewById(R.id.addCaseTv).performClick();
        Intent add = nextStarted(own);
        assertEquals(AddCaseActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("11", add.getStringExtra("inteId"));
        // tap uses adapter positions, which in a BaseQuickAdapter count any header row; here
        // position 1 must open case 31.
        tap(own.findViewById(R.id.recyclerView), 1);
        Intent open = nextStarted(own);
        assertEquals(IntegratorCaseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("31", open.getStringExtra("caseId"));
    }

    /** The integrator's page as the routes of an applicant list or of the own profile open it. */
    private Activity page(String id, String purchase, boolean own) {
        // isEditable selects the own-page view, and pId is left null for it.
        ARouter.getInstance().build("/tsd/integrator/detail").withString("id", id).withString("pId", purchase).withBoolean("isEditable", own).navigation();
        Activity a = start(nextStarted(null));
        // The page is returned only once the case list has data rows, so callers can read the
        // adapter at once.
        waitFor("the cases", () -> rows(a.findViewById(R.id.recyclerView)) > 0);
        return a;
    }

    private static BaseQuickAdapter<?, ?> cases(Activity page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
    }
}
