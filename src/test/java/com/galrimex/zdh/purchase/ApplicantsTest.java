/*
 * Publishes a purchase, settles four more integrators with distinct phones and registration codes,
 * and has INTE2 and INTE apply, with INTE also accepting. It then opens the detail as BUYER and
 * checks three things: applicants and recommended integrators both show, a further page appears on
 * request, and opening an applicant records the owner's look.
 */
package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galrimex.zdh.activities.IntegratorDetailActivity;

import org.junit.Test;

/** Job 21: the owner sees who applied and the recommended integrators (three a page, more on request) and opens an applicant. */
public class ApplicantsTest extends PurchaseTestBase {

    @Test
    public void ownerSeesApplicantsAndRecommendedAndOpensOne() {
        String id = publish();
        // k runs 1 to 4, so the fourth factory lies beyond the first page of three and is only
        // shown after more is requested.
        for (int k = 1; k <= 4; k++) {
            login("1390000000" + k);
            call("v2/integrator/settle-in", "{\"cusName\":\"东莞自动化" + k + "厂\",\"regCode\":\"91441900MA0000000" + k
                    + "\",\"industryId\":\"3\",\"craftId\":\"1\",\"area\":\"广东省/东莞市\"}");
        }
        login(INTE2);
        call("v2/purchase-buyers/pur-apply", "{\"projectId\":\"" + id + "\"}");
        login(INTE);
        call("v2/purchase-buyers/pur-apply", "{\"projectId\":\"" + id + "\"}");
        call("v2/purchase-buyers/confirm-accept", "{\"projectId\":\"" + id + "\",\"casePlanCompleteTime\":\"2030-01-31\"}");

        login(BUYER);
        Activity detail = openDetail(id);
        // Waits for one name from each list before any absence is asserted.
        waitFor("both lists", () -> shows(detail, "深圳智造自动化科技有限公司") && shows(detail, "东莞自动化3厂"));
        assertTrue(shows(detail, "苏州恒远智能装备有限公司"));
        assertFalse(shows(detail, "东莞自动化4厂"));
        tap(detail, "查看更多");
        waitFor("the next page", () -> shows(detail, "东莞自动化4厂"));

        tap(detail, "深圳智造自动化科技有限公司");
        Intent open = nextStarted(detail);
        assertEquals(IntegratorDetailActivity.class.getName(), open.getComponent().getClassName());
        // "11" is also INTE's key under _apps, where the look is then recorded.
        assertEquals("11", open.getStringExtra("id"));
        start(open);
        waitFor("the owner's look noted", () -> backend.get(id).getAsJsonObject("_apps").getAsJsonObject("11").has("look"));
    }
}
