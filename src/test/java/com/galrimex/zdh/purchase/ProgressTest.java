/*
 * Walks one purchase through its stages, with INTE and BUYER taking turns. INTE accepts with a
 * planned time, downloads the template and uploads the proposal, and the owner confirms it. The
 * quotation and contract come next, then the schedule, delivery, invoice, training, video and
 * warranty uploads. After each step the waitFor overload polls the "11" entry of _apps for status
 * and an optional ds. as logs in and opens a fresh detail, and upload taps a button, picks a file
 * and waits for its title in the slot.
 */
package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 22: accepting, a template, the proposal, the customer's confirmation and every upload move the purchase through its stages on the backend. */
public class ProgressTest extends PurchaseTestBase {

    JsonObject app(String id) {
        return backend.get(id).getAsJsonObject("_apps").getAsJsonObject("11");
    }

    void waitFor(String id, String appStatus, String deliveryStatus) {
        // A null deliveryStatus skips the ds check; for example, waitFor(id, "YCJ", "3") needs
        // both status YCJ and ds 3.
        waitFor(appStatus + "/" + deliveryStatus, () -> appStatus.equals(app(id).get("status").getAsString())
                && (deliveryStatus == null || deliveryStatus.equals(app(id).get("ds").getAsString())));
    }

    Activity as(String phone, String id) {
        login(phone);
        return openDetail(id);
    }

    /** Uploads a file with this button; waits until it is in the application's slot and, if given, the page shows what comes next. */
    void upload(Activity detail, String id, String button, String file, String slot, String next) throws Exception {
        tap(detail, button);
        pickFile(detail, file);
        // Only the first element of the slot's array is compared with the file name.
        waitFor(file + " in " + slot, () -> app(id).has(slot)
                && file.equals(app(id).getAsJsonArray(slot).get(0).getAsJsonObject().get("title").getAsString()));
        // The next button or label shows that the page has moved on after the upload.
        if (next != null) waitFor(next, () -> shows(detail, next));
    }

    @Test
    public void projectMovesThroughItsStages() throws Exception {
        String id = publish();
        login(INTE);
        call("v2/purchase-buyers/pur-apply", "{\"projectId\":\"" + id + "\"}");
        Activity inte = openDetail(id);
        tap(inte, "确认承接");
        tap(inte, "预计完成时间");
        tap(inte, "确定");
        // Two confirmations are needed before the acceptance reaches the backend.
        tap(inte, "确定");
        waitFor(id, "ZZZ", null);
        // The planned time is today's date, since the date picker was confirmed without change.
        assertEquals(java.time.LocalDate.now().toString(), app(id).get("planTime").getAsString());

        // Storage permission is granted first, so the template can be saved; the toast then names
        // where it went.
        permitStorage();
        tap(inte, "下载模板");
        waitFor("the template", () -> toast().startsWith("已存入") && toast().endsWith("方案模板.docx"));
        upload(inte, id, "方案提交", "方案.docx", "caseFile", null);
        waitFor(id, "YQR", null);

        Activity owner = as(BUYER, id);
        // The status line appears only once the detail has loaded, so it is waited for.
        waitFor("the status line", () -> shows(owner, "方案已提交，等待需求方确认")); // it is asked for once the detail has come
        tap(owner, "确认通过");
        waitFor("the confirmation", () -> "QTZ".equals(backend.get(id).get("status").getAsString()));

        upload(as(INTE, id), id, "上传报价单", "报价单.xlsx", "quotation", null);
        waitFor(id, "QTZ", null);
        upload(as(BUYER, id), id, "合同上传", "合同.pdf", "contract", null);
        waitFor(id, "YQD", null);

        inte = as(INTE, id);
        // Each next label chains on, so the following upload taps a button that is already shown.
        upload(inte, id, "上传项目进度表", "进度表.xlsx", "schedule", "上传发货单");
        waitFor(id, "YCJ", "3");
        upload(inte, id, "上传发货单", "发货单.docx", "delivery", "发货单重新上传");
        upload(inte, id, "上传请款单", "请款单.docx", "invoice", "上传培训表格");
        waitFor(id, "YCJ", "4");
        assertTrue(shows(inte, "联系经纪人"));
        upload(inte, id, "上传培训表格", "培训表.docx", "operationTrain", "培训表格重传");
        upload(inte, id, "设备正常视频", "运行.mp4", "video", "视频重新上传");
        upload(inte, id, "上传保修单", "保修单.docx", "warranty", null);
        waitFor(id, "YCJ", "5");

        // inte is reassigned above, so an unchanging copy is needed for the lambda.
        Activity done = inte;
        waitFor("the last stage shown", () -> shows(done, "项目已成交，按进度交付"));
        Activity last = as(BUYER, id);
        assertTrue(shows(last, "合同.pdf") && shows(last, "方案.docx"));
    }
}
