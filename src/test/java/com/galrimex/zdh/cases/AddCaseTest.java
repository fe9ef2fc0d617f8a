/*
 * Fills the case form opened by route for integrator 11, picks two dictionary entries, attaches an
 * album photo and a camera clip, and checks the stored case. The static helpers drive the form's
 * widgets. type writes into a field's inner input, and pickDict taps a dialog item and then its
 * confirm button. choose opens the photo picker's option dialog and returns the intent started for
 * a result. handBack feeds a result back and waits until the picker holds uploaded values. The
 * first save, pressed without a video, must send nothing, so the case list grows by only one.
 */
package com.galrimex.zdh.cases;

import static com.galrimex.zdh.cases.CaseSquareTest.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.AddCaseActivity;
import com.galrimex.zdh.media.CameraTest;
import com.galrimex.zdh.views.PhotoPickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** Job 32: the case form creates a case with its dictionaries, a picked photo and a recorded video, both put to OSS. */
public class AddCaseTest extends AppTestBase {

    /**
     * Each form field is a compound view, and the text goes into its inner input, found by id.
     */
    static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field).findViewById(R.id.caseInputEt)).setText(text);
    }

    static void pickDict(Activity form, int field, int item) {
        form.findViewById(field).findViewById(R.id.compRoot).performClick();
        // The dialog and its list fill in later, so the poll waits until the list has more
        // children than the item index; otherwise getChildAt would return null.
        waitFor("the dictionary", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.multiRecycler) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.multiRecycler)).getChildCount() > item);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.multiRecycler)).getChildAt(item).performClick();
        // A choice only counts after the dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.multiBtnTv).performClick();
        idle();
    }

    /** Taps the picker's add tile, then the option (0 "拍摄", 1 "从相册中选择"); returns the intent started for its result. */
    static Intent choose(Activity form, PhotoPickerView p, int option) {
        RecyclerView tiles = p.findViewById(R.id.recyclerView);
        // The add tile is taken as the grid's last child, after any items already picked.
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.optionListV)).getChildAt(option).performClick();
        idle();
        // The picker starts its activity for a result, and this intent is kept as the request that
        // receiveResult answers.
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    /** Hands an OK result back to the picker's request and waits for its upload. */
    static void handBack(Activity form, PhotoPickerView p, Intent request, Intent result) {
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
        // The wait ends only when the value list is non-empty and holds no null entry.
        waitFor("the upload", () -> !p.getValue().isEmpty() && !p.getValue().contains(null));
    }

    /** Picks a file through the album (the system picker's answer) and waits for its upload. */
    static void pick(Activity form, int picker, File file) {
        PhotoPickerView p = form.findViewById(picker);
        // Option 1 is the album, and the result carries the file's URI as its data.
        handBack(form, p, choose(form, p, 1), new Intent().setData(Uri.fromFile(file)));
    }

    /** Records a clip through the camera (1.5 s, then OK), hands it back, waits for its upload and returns it. */
    File record(Activity form, int picker) {
        PhotoPickerView p = form.findViewById(picker);
        Intent request = choose(form, p, 0);
        Activity camera = start(request);
        camera.findViewById(R.id.videoStartIv).performClick();
        // The clip lasts 1.5 s because the main looper's clock is moved that far between start and
        // stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        camera.findViewById(R.id.videoPauseV).performClick();
        idle();
        Intent clip = CameraTest.confirm(camera);
        handBack(form, p, request, clip);
        // The result's serializable "uri" extra is the recorded file, returned so its bytes can be
        // compared later.
        return (File) clip.getSerializableExtra("uri");
    }

    @Test
    public void createsACaseWithUploadedPhotoAndVideo() throws Exception {
        login("13800000002");
        // The case list query below uses the same inteId 11.
        ARouter.getInstance().build("/tsd/case/add").withString("inteId", "11").navigation();
        AddCaseActivity form = start(nextStarted(null));
        type(form, R.id.projectCET, "电池壳激光焊接");
        type(form, R.id.productCET, "电池壳");
        type(form, R.id.beforeConWorkerNum, "6");
        type(form, R.id.afterConWorkerNum, "1");
        // The picked items are checked later through the stored craftsId and industryName.
        pickDict(form, R.id.gyISV, 1);
        pickDict(form, R.id.hyISV, 5);
        File photo = new File(form.getCacheDir(), "layout.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        pick(form, R.id.photoV, photo);
        PhotoPickerView photos = form.findViewById(R.id.photoV);

        // the video is still missing: the form says so and sends nothing
        TitleBar bar = form.findViewById(R.id.titleBar);
        bar.getRightView().performClick();
        idle();
        assertEquals("请上传现场视频", toast());

        File video = record(form, R.id.videoV);
        bar.getRightView().performClick();
        waitFor("the form closes", form::isFinishing);

        String list = call(backend, "v1/integrator-case/case-list", "{\"inteId\":\"11\",\"page\":1,\"pageSize\":10}");
        // A total of 2 means one case existed before and the second press added the only new one.
        assertTrue("one case made, none by the first press", list.contains("\"totalCount\":2"));
        // The test takes the first listed item as the new case and reads its full record from the
        // backend.
        JsonObject made = backend.get(JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("电池壳激光焊接", made.get("projectName").getAsString());
        assertEquals(",2,", made.get("craftsId").getAsString());
        assertEquals("新能源", made.get("industryName").getAsString());
        assertEquals("1", made.get("isOpen").getAsString());
        assertEquals(photos.getValue().get(0), made.getAsJsonArray("img").get(0).getAsString());
        // The photo URL is read back to prove the uploaded bytes equal those written to the file.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, new URL(photos.getValue().get(0)).openStream().readAllBytes());
        byte[] recorded = Files.readAllBytes(video.toPath());
        assertTrue(recorded.length > 0);
        // The recorded file must not be empty, so that the byte comparison with the uploaded video
        // proves something.
        assertArrayEquals(recorded, new URL(made.getAsJsonArray("video").get(0).getAsString()).openStream().readAllBytes());
    }
}
