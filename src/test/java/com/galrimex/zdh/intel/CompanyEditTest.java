/*
 * Covers the company edit, reached as the owner from the company page. The test caches the user
 * from the backend record, edits two form fields and saves. The page must show the change once the
 * edit activity finishes. In auth mode, opened from the join-state page, the test downloads the
 * template and checks its saved content. It then returns a signed file to the picker and submits,
 * and the backend user record must show the application.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.IntegratorCompanyEditActivity;
import com.galrimex.zdh.data.model.TsdUser;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 26: the owner edits the company from its page and sees the edit; in auth mode downloads the template and uploads the signed application. */
public class CompanyEditTest extends FormTestBase {

    @Test
    public void editIsSavedAndShownAgainAndCertificationUploadsTheApplication() throws Exception {
        // The user is cached from the backend record so that the app's cached user matches the
        // backend's.
        String uid = login("13800000003");
        TsdCache.setUser(new Gson().fromJson(backend.get(uid), TsdUser.class));
        ARouter.getInstance().build("/tsd/integrator/detail").withString("id", "12").withBoolean("isEditable", true).navigation();
        Activity page = start(nextStarted(null));
        waitFor("the header", () -> texts(page.findViewById(R.id.containerFl)).contains("苏州恒远智能装备有限公司"));

        page.findViewById(R.id.editCaseTv).performClick();
        IntegratorCompanyEditActivity edit = start(nextStarted(page));
        View form = edit.findViewById(R.id.formItemList);
        // Fields are addressed by position in formItemList, so reordering the form changes what
        // these indices reach.
        type(field(form, 1), "焊接、码垛工作站与整线交付。");
        pick(field(form, 9), 3);
        edit.findViewById(R.id.doneBtnTv).performClick();
        waitFor("the save", edit::isFinishing);
        // The toast is read after the edit activity finishes, once the save has answered.
        assertEquals("操作成功", toast());
        waitFor("the page shown again", () -> texts(page.findViewById(R.id.containerFl)).contains("焊接、码垛工作站与整线交付。"));
        assertTrue(texts(page.findViewById(R.id.containerFl)).contains("工程师"));

        // certification: from the state of an application to certify
        ARouter.getInstance().build("/tsd/integrator/join/state").withBoolean("isError", true).withString("inteId", "12")
                .withString("reason", "请上传盖章的认证企业申请书").withString("editType", "auth").navigation();
        Activity state = start(nextStarted(null));
        // Re-joining finishes the state page, and the edit activity opens in auth mode, which
        // shows the application section.
        state.findViewById(R.id.reJoinTv).performClick();
        waitFor("the detail", state::isFinishing);
        IntegratorCompanyEditActivity auth = start(nextStarted(state));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.alPubLl).getVisibility());

        // Storage access is granted before the template tap, since the template is written to a
        // file and read back below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        auth.findViewById(R.id.alPubTemplate).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling; the toast
        // is "已存入" followed by the path, and substring(3) strips those three characters, leaving
        // the path.
        waitFor("the template", () -> String.valueOf(toast()).startsWith("已存入"));
        assertEquals("入驻授权书模板.docx（示例模板）", Files.readString(new File(toast().substring(3)).toPath()));

        // The tap starts a picker; answer() returns a file Uri to it, and the upload is done when
        // the image view shows.
        auth.findViewById(R.id.alAddImgLl).performClick();
        File signed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "申请书.pdf");
        Files.write(signed.toPath(), "盖章申请书".getBytes());
        answer(auth, nextStarted(auth), new Intent().setData(Uri.fromFile(signed)));
        waitFor("the upload", () -> auth.findViewById(R.id.alImgIv).getVisibility() == View.VISIBLE);
        auth.findViewById(R.id.doneBtnTv).performClick();
        waitFor("the application", auth::isFinishing);
        JsonObject u = backend.get(uid);
        // The submitted application sets userForm to "1" and stores the uploaded file's path,
        // which keeps the picked file's name.
        assertEquals("1", u.get("userForm").getAsString());
        assertTrue(u.get("companyApply").getAsString().endsWith("申请书.pdf"));
    }
}
