/*
 * Drives the purchase detail page as three kinds of viewer of one published purchase. The buyer
 * sees the review-and-apply progress and saves the attached file. An integrator gets the public
 * view with the apply button. Users without an integrator of their own are sent on to join.
 */
package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrimex.zdh.activities.IntegratorJoinActivity;
import com.galrimex.zdh.tools.TsdCache;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Job 18: the owner's and an integrator's view of the same purchase, an attachment downloaded, a user who hasn't joined steered to join. */
public class PurchaseDetailTest extends PurchaseTestBase {

    @Test
    public void ownerAndIntegratorSeeThePurchaseAndDownloadItsAttachment() throws Exception {
        String id = publish();
        Activity owner = openDetail(id);
        waitFor("the status line", () -> shows(owner, "项目进度")); // it is asked for once the detail has come
        List<String> shown = texts(owner.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("电机壳体", "项目审核通过，正在接收集成商报名，联系客服", "需求审核", "集成商报名",
                "广东省/东莞市 长安镇", "五金机械", "上下料", "压铸件去毛刺", "现场说明.docx")));
        // The buyer of the purchase is never offered to apply to it.
        assertFalse(shown.contains("立即报名"));

        tap(owner, "现场说明.docx");
        permitStorage();
        tap(owner, "下载");
        waitFor("the download", () -> toast().startsWith("已存入"));
        // The toast reads 已存入 followed by the saved path, so dropping its three leading characters
        // leaves the file.
        File saved = new File(toast().substring(3));
        assertEquals("现场说明", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        login(INTE);
        Activity inte = openDetail(id);
        shown = texts(inte.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("电机壳体", "报名中", "广东省/东莞市", "现场说明.docx", "立即报名")));
        // The review step shown to the buyer is absent from the integrator's view.
        assertFalse(shown.contains("需求审核"));
    }

    @Test
    public void userWhoHasNotJoinedAndGuestAreSteeredToJoin() {
        String id = publish();
        login("13800000009");
        steeredToJoin(openDetail(id));
        // Clearing the token turns the same user into a guest.
        TsdCache.setToken(null);
        steeredToJoin(openDetail(id));
    }

    void steeredToJoin(Activity detail) {
        assertTrue(detail.isFinishing());
        assertEquals(IntegratorJoinActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
