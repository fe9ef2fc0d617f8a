/*
 * Walks one settle-in through the states a purchase page shows, with automatic review off so that
 * the test decides each verdict through backend.review. The form is opened prefilled from backend
 * integrator 12 under a new name and submitted by submit. purchasePage opens purchase 21 each time
 * and waits until either the review banner or the page title is present. A rejection shows its
 * reason and a rejoin button that reopens the form with the earlier values. The resubmission
 * returns to isExamine 0, and approval removes the banner.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.IntegratorJoinActivity;
import com.galrimex.zdh.data.model.Integrator;
import com.google.gson.Gson;

import org.junit.Test;

/** Job 25: a purchase's page shows the user's settle-in as pending, rejected with its reason, or joined; the user starts again. */
public class JoinStateTest extends FormTestBase {

    @Test
    public void pendingRejectedAndJoinedShowAsTheBackendSays() {
        backend.autoReview = false;
        String uid = login("13900000026");
        // Integrator 12 from the backend serves as a complete record; only the name, code and
        // licence image are replaced.
        Integrator filled = new Gson().fromJson(backend.get("12"), Integrator.class);
        filled.setCusName("广州数控集成有限公司");
        filled.setRegCode("91350100M000100Y43");
        filled.setBusinessLicense(backend.root() + "/files/seed/case1.png");
        ARouter.getInstance().build("/tsd/intel/join").withSerializable("integrator", filled).navigation();
        submit(start(nextStarted(null)));
        String inteId = backend.get(uid).get("inteId").getAsString();

        Activity pending = purchasePage();
        assertEquals(View.VISIBLE, pending.findViewById(R.id.examineV).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.examineErrV).getVisibility());

        // Rejecting with a reason makes the page show the error state with that text.
        backend.review(inteId, false, "营业执照不清晰");
        Activity rejected = purchasePage();
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.examineErrV).getVisibility());
        assertEquals("营业执照不清晰", ((TextView) rejected.findViewById(R.id.reasonTv)).getText().toString());

        rejected.findViewById(R.id.reJoinTv).performClick();
        waitFor("the form again", rejected::isFinishing);
        IntegratorJoinActivity again = start(nextStarted(rejected));
        assertEquals("广州数控集成有限公司", texts(again.findViewById(R.id.formSuperV)).get(1));
        submit(again);
        assertEquals("0", backend.get(inteId).get("isExamine").getAsString());

        backend.review(inteId, true, "");
        Activity joined = purchasePage();
        // After approval the banner view is absent from the layout, not merely hidden, so
        // findViewById returns null.
        assertNull(joined.findViewById(R.id.examineV));
        assertEquals("1", backend.get(uid).get("isExamine").getAsString());
    }

    /** The settle-in form filled from an integrator: the licence's capital and type, and the position, are given again. */
    private void submit(IntegratorJoinActivity join) {
        // Fields 3 and 4 of the licence step are typed again before the first next. On base info,
        // field 6 gets its second item. Two more clicks pass abilities and submit, and the form
        // finishes once the backend accepts.
        View licence = join.findViewById(R.id.formSuperV), next = join.findViewById(R.id.nextJoinBtnTv);
        type(field(licence, 3), "300万");
        type(field(licence, 4), "有限责任公司");
        next.performClick();
        idle();
        pick(field(join.findViewById(R.id.intelBaseV), 6), 1);
        next.performClick();
        idle();
        next.performClick();
        waitFor("the settle-in", join::isFinishing);
    }

    private Activity purchasePage() {
        ARouter.getInstance().build("/tsd/purchase/detail").withString("projectId", "21").navigation();
        Activity a = start(nextStarted(null));
        // Either condition ends the wait: a banner view when the settle-in is pending or rejected,
        // and the title 项目详情 when no banner is laid out.
        waitFor("the purchase check", () -> a.findViewById(R.id.examineV) != null || texts(a.getWindow().getDecorView()).contains("项目详情"));
        return a;
    }
}
