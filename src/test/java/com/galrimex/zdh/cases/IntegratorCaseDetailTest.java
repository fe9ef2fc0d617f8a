/*
 * Runs a case's detail page in its two roles, as owner with the edit menu and as visitor with the
 * bottom bar. Owner actions go through the title bar's right button, which opens a sheet whose
 * options are picked by text through CaseSquareTest.clickable. Each change is then checked both on
 * the backend record and on screen. The owner test depends on order: the case is made secret,
 * edited while secret, made public again and finally deleted, so each step starts from the state
 * the last one left.
 */
package com.galrimex.zdh.cases;

import static com.galrimex.zdh.cases.CaseSquareTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.AddCaseActivity;
import com.galrimex.zdh.activities.PurchasePubActivity;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Job 31: a case's detail; its owner edits, deletes and makes it secret or public, a visitor likes, shares and consults. */
public class IntegratorCaseDetailTest extends AppTestBase {

    /**
     * ARouter starts the detail activity; nextStarted(null) takes the intent it produced and start
     * launches it for real. The wait ends once the project name is filled in, meaning the case has
     * loaded.
     */
    Activity open(String caseId, boolean editable) {
        ARouter.getInstance().build("/tsd/integrator/case/detail").withString("caseId", caseId).withBoolean("isEditable", editable).navigation();
        Activity detail = start(nextStarted(null));
        waitFor("the case", () -> ((TextView) detail.findViewById(R.id.projectNameTv)).getText().length() > 0);
        return detail;
    }

    /** Opens the owner's menu and picks an option. */
    void menu(Activity detail, String option) {
        ((TitleBar) detail.findViewById(R.id.titleBar)).getRightView().performClick();
        idle();
        // The sheet is read through the dialog's decor view so that its whole view tree is
        // searched for the option text.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickable(sheet, option).performClick();
        idle();
    }

    @Test
    public void ownerMakesSecretEditsAndDeletes() throws Exception {
        // Case 31 belongs to user 13800000002, so it is opened with isEditable true.
        login("13800000002");
        Activity detail = open("31", true);
        menu(detail, "设为秘密案例");
        // On the backend an isOpen of "1" marks a secret case and "0" a public one.
        waitFor("secret", () -> "1".equals(backend.get("31").get("isOpen").getAsString()));
        waitFor("the lock tip", () -> detail.findViewById(R.id.lockTipsTv).getVisibility() == View.VISIBLE);

        // the edit keeps the case secret; the seed case had no video yet, so one is added
        menu(detail, "修改案例");
        AddCaseActivity form = start(nextStarted(detail));
        // The edit form takes its open checkbox from the case, so a secret case comes in unchecked
        // and is saved as secret again.
        assertFalse(((CheckBox) form.findViewById(R.id.openCb)).isChecked());
        AddCaseTest.type(form, R.id.productCET, "铝合金中框");
        File video = new File(form.getCacheDir(), "site.mp4");
        // The file's bytes only need to exist for the upload; their content is not checked.
        Files.write(video.toPath(), new byte[]{5, 6, 7});
        AddCaseTest.pick(form, R.id.videoV, video);
        ((TitleBar) form.findViewById(R.id.titleBar)).getRightView().performClick();
        // The detail page reloads after the save, and the test waits until the new product name
        // appears in its scroll view.
        waitFor("the detail shows the edit", () -> texts(detail.findViewById(R.id.scrollV)).contains("铝合金中框"));
        JsonObject saved = backend.get("31");
        assertEquals("1", saved.get("isOpen").getAsString());
        // The crafts id comes back in the same ",1," form the case had, so the edit keeps fields
        // the user did not touch.
        assertEquals(",1,", saved.get("craftsId").getAsString());
        assertEquals(1, saved.getAsJsonArray("video").size());
        ((RecyclerView) detail.findViewById(R.id.videoRecycler)).getChildAt(0).performClick();
        // A tap on the video row starts a player whose url extra is the stored video address.
        assertEquals(saved.getAsJsonArray("video").get(0).getAsString(), nextStarted(detail).getStringExtra("url"));

        menu(detail, "设为公开案例");
        waitFor("public", () -> "0".equals(backend.get("31").get("isOpen").getAsString()));

        menu(detail, "删除案例");
        // Deletion asks for confirmation first; base_dialog_right is the button that confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        // backend.get returns null for a record that no longer exists.
        waitFor("the deletion", () -> backend.get("31") == null);
        waitFor("the detail closes", detail::isFinishing);
    }

    @Test
    public void visitorLikesSharesAndConsults() {
        // Case 32 is someone else's, so the page opens without the owner menu.
        String me = login("13800000001");
        Activity detail = open("32", false);
        // These strings come from the existing case 32: its name, product, craft, industry and a
        // figure shown as 99%.
        assertTrue(texts(detail.findViewById(R.id.scrollV)).containsAll(List.of("汽车支架机器人焊接", "座椅支架", "焊接", "汽车零部件", "99%")));
        View bar = detail.findViewById(R.id.caseDetailBottomBar);
        bar.findViewById(R.id.caseBottomLikeLl).performClick();
        waitFor("the like", () -> backend.get("32").getAsJsonArray("_likers").toString().contains("\"" + me + "\""));
        assertEquals("1", ((TextView) bar.findViewById(R.id.caseOptionBottomLikeTv)).getText().toString());
        bar.findViewById(R.id.caseBottomShareLl).performClick();
        idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGridV)).getChildAt(1).performClick();
        // The counter reaches 2 because case 32 already had one share before this test.
        waitFor("the share", () -> "2".equals(((TextView) bar.findViewById(R.id.caseBottomShareTv)).getText().toString()));
        assertEquals("2", backend.get("32").get("shareNum").getAsString());
        bar.findViewById(R.id.consultCaseTv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.consultTypeLl2).performClick();
        idle();
        Intent pub = nextStarted(detail);
        // The second consult choice also leads to PurchasePubActivity, carrying the case id.
        assertEquals(PurchasePubActivity.class.getName(), pub.getComponent().getClassName());
        assertEquals("32", pub.getStringExtra("caseId"));
    }
}
