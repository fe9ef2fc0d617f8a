/*
 * INTE2 first clears its scale and sets case 32's open flag to "1", so the condition page reports
 * the conditions unmet. The test meets the scale on that page and reopens the case, then refreshes
 * until the conditions are met. It then applies from a fresh detail, checks the stored application
 * and the owner's message, and withdraws. application reads the "12" entry of _apps, and apply
 * ticks the checkbox before tapping the apply button.
 */
package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrimex.zdh.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 20: an integrator meets the unmet conditions in place, applies (the owner hears of it) and withdraws. */
public class ApplyTest extends PurchaseTestBase {

    JsonObject application(String id) {
        // "12" is the key the scale check below reads with backend.get, so this is the logged-in
        // integrator's application.
        return backend.get(id).getAsJsonObject("_apps").getAsJsonObject("12");
    }

    void apply(Activity detail) {
        ((CheckBox) detail.findViewById(R.id.checkBoxCb)).setChecked(true);
        tap(detail, "立即报名");
    }

    @Test
    public void integratorMeetsTheConditionsAppliesAndWithdraws() {
        String id = publish();
        login(INTE2);
        // An empty scale is one of the unmet conditions.
        call("v1/integrator/integrator-apply-edit", "{\"scale\":\"\"}");
        // Paired with the "0" call below, which opens the case; "1" leaves the case condition
        // unmet.
        call("v1/integrator-case/case-open", "{\"caseId\":\"32\",\"isOpen\":\"1\"}");
        Activity detail = openDetail(id);
        apply(detail);
        Activity condition = start(nextStarted(detail));
        assertTrue(shows(condition, "暂未达到报名条件"));
        tap(condition, "工程人员规模");
        tap(condition, "5-20人");
        tap(condition, "确定");
        // The scale is saved straight to the backend record "12" once confirmed.
        waitFor("the scale on the backend", () -> "5-20人".equals(backend.get("12").get("scale").getAsString()));

        tap(condition, "应用案例");
        Activity cases = start(nextStarted(condition));
        tap(cases, "汽车支架机器人焊接");
        assertEquals("32", nextStarted(cases).getStringExtra("caseId"));
        call("v1/integrator-case/case-open", "{\"caseId\":\"32\",\"isOpen\":\"0\"}"); // made public on the case's page
        ((SwipeRefreshLayout.OnRefreshListener) cases).onRefresh();
        waitFor("the conditions met", () -> shows(condition, "已达到报名条件"));
        tap(condition, "去报名");
        assertTrue(condition.isFinishing());

        // A fresh detail, so the page is built after the conditions changed.
        detail = openDetail(id);
        apply(detail);
        tap(detail, "确定");
        // The entry is missing until the backend stores it, so null is checked before the status.
        waitFor("the application on the backend", () -> application(id) != null && "YSH".equals(application(id).get("status").getAsString()));
        assertTrue(backend.messagesOf("1").get(0).get("msg").getAsString().contains("报名了你的项目"));
        // detail is reassigned above, so an unchanging copy is needed for the lambdas.
        Activity applied = detail;
        waitFor("the application shown", () -> shows(applied, "确认承接"));
        assertTrue(shows(applied, "已报名 1 条"));

        // more opens the menu that holds the withdraw action.
        more(detail);
        tap(detail, "取消报名");
        tap(detail, "确定");
        waitFor("the withdrawal on the backend", () -> application(id) == null);
        waitFor("the apply button again", () -> shows(applied, "立即报名"));
    }
}
