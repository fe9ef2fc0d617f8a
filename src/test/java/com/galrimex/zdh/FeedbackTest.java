/*
 * Exercises the feedback screen against the test backend. The first test picks an image through
 * the attachment dialog and waits until the upload's URL is saved in the cached draft. It then
 * opens the screen a second time, which restores that draft. It fills the form, asks for an SMS
 * code and submits, then checks that the backend got the fields and the same URL and that the
 * draft is cleared. The second test checks two refusals: an empty description and a code that
 * differs from the one the backend issued.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.data.model.Feedback;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Job 43: feedback with an attachment, phone checked by SMS code, reaches the backend; the draft is kept and restored. */
public class FeedbackTest extends AppTestBase {

    /**
     * Navigating by route only starts an intent, which nextStarted picks up and start turns into a
     * running activity.
     */
    private Activity openFeedback() {
        ARouter.getInstance().build("/tsd/feedback").navigation();
        return start(nextStarted(null));
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackWithAttachmentReachesTheBackendAndTheDraftComesBack() throws Exception {
        login("13800000001");
        Activity first = openFeedback();
        // In an empty attachment list, item 0 is the add tile, which opens the option dialog.
        clickItem(first.findViewById(R.id.docRecycler), 0);
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.optionListV), 1); // from the album
        // Three bytes are enough, because the test only checks that the file is uploaded and its
        // URL kept.
        File shot = new File(first.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        Intent pick = nextStarted(first);
        // The file goes back as the picker's result, in the form a system chooser returns it.
        shadowOf(first).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        RecyclerView docs = first.findViewById(R.id.docRecycler);
        // The list is laid out again on each poll so its items bind. The wait ends only when the
        // draft holds exactly one file and that file's upload URL is set.
        waitFor("uploaded and kept", () -> {
            laidOut(docs);
            Feedback draft = TsdCache.getFeedbackFromCache();
            return draft != null && draft.getSuppFile().size() == 1 && draft.getSuppFile().get(0).getUri() != null;
        });
        String url = TsdCache.getFeedbackFromCache().getSuppFile().get(0).getUri();

        Activity again = openFeedback();
        // Two items are the restored file plus the add tile.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.docRecycler)).getAdapter().getItemCount()); // the file and "add"
        fill(again, R.id.opinionDescEt, "希望增加项目提醒");
        fill(again, R.id.nameEt, "张伟");
        fill(again, R.id.phoneEt, "13912345678");
        fill(again, R.id.companyEt, "东莞精工五金有限公司");
        click(again.findViewById(R.id.codeBtn));
        waitFor("SMS code", () -> backend.smsCode("13912345678") != null);
        fill(again, R.id.codeEt, backend.smsCode("13912345678"));
        click(again.findViewById(R.id.okBtnTv));
        waitFor("feedback received", () -> backend.feedbacks().size() == 1);
        JsonObject f = backend.feedbacks().get(0);
        assertEquals("希望增加项目提醒", f.get("opinionDesc").getAsString());
        assertEquals("13912345678", f.get("phone").getAsString());
        // The backend's img field must be exactly the URL saved in the draft.
        assertEquals(url, f.get("img").getAsString());
        // A successful submit removes the draft from the cache.
        waitFor("draft dropped", () -> TsdCache.getFeedbackFromCache() == null);
    }

    @Test
    public void emptyDescriptionAndWrongCodeAreRefused() {
        login("13800000001");
        Activity a = openFeedback();
        fill(a, R.id.nameEt, "张伟");
        fill(a, R.id.phoneEt, "13912345678");
        fill(a, R.id.codeEt, "123456");
        click(a.findViewById(R.id.okBtnTv));
        // The description is checked before the code, so the made-up code 123456 never reaches the
        // backend.
        assertEquals("请填写意见描述", toast());

        fill(a, R.id.opinionDescEt, "希望增加项目提醒");
        click(a.findViewById(R.id.codeBtn));
        waitFor("SMS code", () -> backend.smsCode("13912345678") != null);
        String code = backend.smsCode("13912345678");
        // Uses whichever of two codes differs from the issued one, so the code is wrong even if
        // the backend happened to issue 123456.
        fill(a, R.id.codeEt, code.equals("123456") ? "654321" : "123456");
        click(a.findViewById(R.id.okBtnTv));
        waitFor("refused", () -> "验证码错误或已失效".equals(toast()));
        assertTrue(backend.feedbacks().isEmpty());
        // The refused submit leaves nothing on the backend and no draft in the cache.
        assertNull(TsdCache.getFeedbackFromCache());
    }
}
