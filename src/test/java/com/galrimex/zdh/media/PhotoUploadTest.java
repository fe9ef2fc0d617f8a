/*
 * Drives the case form's photo and video pickers under Robolectric. Each test taps the add tile,
 * chooses the second entry of the dialog, and answers the captured GET_CONTENT request with files
 * written to the cache. It then polls PhotoPickerView.getValue until uploaded URLs appear. The
 * bytes each URL serves are compared with the files, and the photo test also reorders the two
 * tiles with synthetic touches. Every test begins with an ARouter navigation and picks up the
 * started activity through nextStarted and start.
 */
package com.galrimex.zdh.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.views.PhotoPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Objects;

/** Job 49: photos from the picker show in the grid, upload to the OSS stand-in, reorder by drag; their URLs come back. */
public class PhotoUploadTest extends AppTestBase {

    /** A small picture in the app's cache, as the system picker would hand it over. */
    static File picture(Activity a, String name, int color) throws IOException {
        File f = new File(a.getCacheDir(), name);
        // An 8x8 bitmap of one colour keeps the file tiny, and distinct colours give red and blue
        // different bytes, so swapped uploads would fail the byte comparison.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // try-with-resources closes the stream, so the PNG is complete on disk before its URI is
        // handed to the picker result.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void touch(View v, int action, float x, float y) {
        // The down time and event time are both now, with metaState 0, so each call is a
        // standalone event at the given point of v.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void pickedPhotosUploadAndReorderByDrag() throws Exception {
        ARouter.getInstance().build("/tsd/case/add").navigation();
        Activity form = start(nextStarted(null));
        PhotoPickerView photos = form.findViewById(R.id.photoV);
        RecyclerView grid = photos.findViewById(R.id.recyclerView);

        // the add tile offers camera or album; the album is the system picker
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the dialog appear, so that ShadowDialog.getLatestDialog returns it.
        idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.optionListV);
        // Position 1 of the option list; the request it starts is recorded by the shadow rather
        // than launched.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // This same Intent is passed to receiveResult below, so the shadow can match the result to
        // the pending request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File red = picture(form, "red.png", Color.RED), blue = picture(form, "blue.png", Color.BLUE);
        // A ClipData with two items models a multi-select return; red comes first, which fixes the
        // URL order checked below.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(red));
        picked.addItem(new ClipData.Item(Uri.fromFile(blue)));
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivers RESULT_OK and the clip data straight to the form's onActivityResult.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);

        // both show before the add tile and upload at once
        waitFor("both uploads", () -> photos.getValue().size() == 2 && photos.getValue().stream().allMatch(Objects::nonNull));
        // Three items: the two photos plus the add tile after them.
        assertEquals(3, grid.getAdapter().getItemCount());
        List<String> urls = photos.getValue();
        // urls.get(0) must serve exactly the red file's bytes, and get(1) the blue file's, so
        // upload order follows pick order.
        assertArrayEquals(Files.readAllBytes(red.toPath()), new URL(urls.get(0)).openStream().readAllBytes());
        assertArrayEquals(Files.readAllBytes(blue.toPath()), new URL(urls.get(1)).openStream().readAllBytes());

        // a long press picks the first photo up; dragged past the second, the two change places
        View first = grid.getLayoutManager().findViewByPosition(0), second = grid.getLayoutManager().findViewByPosition(1);
        // The drag stays on this y, the vertical centre of the first tile, so only x changes.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, first.getLeft() + first.getWidth() / 2f, y);
        // One second of main-looper time passes the long-press delay, so the tile is picked up
        // before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each step moves a quarter of the gap between the two left edges. For example, with left
        // edges 0 and 200 and a width of 200, x runs 150, 200, 250, 300, 350, ending past the
        // second tile's centre.
        for (int i = 1; i <= 5; i++) touch(grid, MotionEvent.ACTION_MOVE, first.getLeft() + first.getWidth() / 2f + i * (second.getLeft() - first.getLeft()) / 4f, y);
        touch(grid, MotionEvent.ACTION_UP, second.getLeft() + second.getWidth() / 2f, y);
        idle();
        // Only the order changes: the same two URL strings come back swapped, with no new upload.
        assertEquals(List.of(urls.get(1), urls.get(0)), photos.getValue());
        assertTrue(photos.getValue().get(0).startsWith(backend.root()));
    }

    @Test
    public void pickedVideoUploadsToTheMediaBucket() throws Exception {
        ARouter.getInstance().build("/tsd/case/add").navigation();
        Activity form = start(nextStarted(null));
        PhotoPickerView videos = form.findViewById(R.id.videoV);
        ((RecyclerView) videos.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.optionListV)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The video picker asks only for video content.
        assertEquals("video/*", pick.getType());
        File clip = new File(form.getCacheDir(), "line.mp4");
        // A few bytes are enough, because the upload is compared byte for byte and never played.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A single pick comes back through setData instead of ClipData.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));

        // Both the count and a non-null entry are checked, so the wait ends only once the URL has
        // been filled in.
        waitFor("the upload", () -> videos.getValue().size() == 1 && videos.getValue().get(0) != null);
        String url = videos.getValue().get(0);
        // The URL is the assertion message, so a wrong bucket shows the full address that was
        // returned.
        assertTrue(url, url.startsWith(backend.root() + "/tt-media-in-east2/"));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), new URL(url).openStream().readAllBytes());
    }
}
