/*
 * Exercises the buyer's menu on the purchase detail page: editing while under review, setting the
 * application end date, cancelling and republishing, each checked on screen and in the backend's
 * stored record.
 */
package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galrimex.zdh.activities.PurchasePubActivity;
import com.galrimex.zdh.data.model.Demand;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Job 19: the owner edits a purchase under review, sets the application end time, cancels it and republishes it. */
public class PurchaseManageTest extends PurchaseTestBase {

    /**
     * Checks that a started intent opens the publish form with the given boolean extra set, and
     * returns the purchase it carries under demand.
     */
    static Demand formOf(Intent form, String flag) {
        assertEquals(PurchasePubActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(flag, form.getBooleanExtra(flag, false));
        return (Demand) form.getSerializableExtra("demand");
    }

    @Test
    public void editUnderReviewOpensTheFormWithItsData() {
        // Turned off so the purchase stays under review instead of being approved on submit.
        backend.autoReview = false;
        String id = publish();
        Activity detail = openDetail(id);
        assertTrue(shows(detail, "在工作日24小时内，将有专业客服与你核实需求，联系客服"));
        more(detail);
        tap(detail, "修改内容");
        Intent form = nextStarted(detail);
        assertEquals(id, formOf(form, "isEdit").getProjectId());
        Activity pub = start(form);
        assertTrue(texts(pub.getWindow().getDecorView()).toString(), shows(pub, "电机壳体"));
    }

    @Test
    public void endTimeIsSetThenThePurchaseIsCancelledAndRepublished() {
        String id = publish();
        Activity detail = openDetail(id);
        more(detail);
        tap(detail, "截止报名");
        // Confirming before a date is picked is refused with a toast.
        tap(detail, "确定截止");
        assertEquals("请选择截止日期", toast());
        tap(detail, "截止日期");
        // Accepting the picker unchanged picks today, which the backend keeps as an ISO date.
        tap(detail, "确定");
        tap(detail, "确定截止");
        String today = LocalDate.now().toString();
        waitFor("the end time on the backend", () -> today.equals(backend.get(id).get("endTime").getAsString()));
        String shown = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        waitFor("the end time shown", () -> shows(detail, shown));

        more(detail);
        tap(detail, "取消项目");
        tap(detail, "确认");
        // YQX is the status the backend stores for a cancelled purchase.
        waitFor("the cancel on the backend", () -> "YQX".equals(backend.get(id).get("status").getAsString()));
        waitFor("the cancelled state", () -> shows(detail, "已取消") && shows(detail, "重新发布"));
        // On a cancelled purchase the title bar's right button republishes instead of opening the
        // menu.
        more(detail);
        assertEquals(id, formOf(nextStarted(detail), "isRepublic").getProjectId());
    }
}
