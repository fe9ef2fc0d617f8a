/*
 * Opens the case editor route with a case holding two backend images, taps the second tile in its
 * photo grid and inspects the viewer dialog that appears. The dialog's parts are found by
 * position: its content's first child is a frame holding the ViewPager2 and then the index label.
 * The test waits for the image to load from the backend, fake-drags right to reach the first
 * photo, and taps it to close the dialog.
 */
package com.galrimex.zdh.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.CaseNew;
import com.galrimex.zdh.views.PhotoPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 51: a tapped photo of a case opens full screen at that photo; the viewer pages through the set and closes on a tap. */
public class ImageViewerTest extends AppTestBase {

    @Test
    public void tappedPhotoOpensTheViewerThatPagesThroughTheSet() {
        CaseNew aCase = new CaseNew();
        aCase.setImg(List.of(backend.root() + "/files/seed/case1.png", backend.root() + "/files/seed/case2.png"));
        ARouter.getInstance().build("/tsd/case/add").withSerializable("aCase", aCase).navigation();
        Activity editor = start(nextStarted(null));
        PhotoPickerView photos = editor.findViewById(R.id.photoV);
        RecyclerView grid = photos.findViewById(R.id.recyclerView);

        // Tile 1 is the second photo, so the viewer opens at page 1 and shows 2/2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) viewer.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        ViewPager2 pager = (ViewPager2) frame.getChildAt(0);
        TextView index = (TextView) frame.getChildAt(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", index.getText().toString());
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor("the photo from the server", () -> ((ImageView) pages.findViewHolderForAdapterPosition(1).itemView).getDrawable() != null);

        // a swipe to the right shows the first photo
        pager.beginFakeDrag();
        // Dragging by 60% of the width passes the halfway point, so the pager settles on the
        // previous page; idling one second lets the settle finish.
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", index.getText().toString());

        // a tap on the photo closes the viewer
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(viewer.isShowing());
    }
}
