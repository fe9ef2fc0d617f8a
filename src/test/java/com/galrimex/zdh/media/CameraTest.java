/*
 * Runs CameraActivity in its photo-and-video mode twice. The first run taps the shutter in photo
 * mode. confirm then checks that the preview is shown, that the done button finishes with
 * RESULT_OK, and that the result holds a decodable image file with isVideo false. The second run
 * switches to the 视频 tab found by withText, records for 1.5 s of looper time and stops. It then
 * checks that the returned duration equals the time the screen showed while recording.
 */
package com.galrimex.zdh.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.CameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** Job 48: the camera takes a photo and records a video; the confirmed file goes back by setResult. */
public class CameraTest extends AppTestBase {

    /**
     * Depth-first search for the first TextView whose text equals the string; returns null when
     * nothing in the tree matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    Activity camera() {
        return start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("videoType", CameraActivity.VIDEO_AND_IMAGE));
    }

    /** Confirms the preview and returns the result the camera finished with. */
    public static Intent confirm(Activity camera) {
        View preview = camera.findViewById(R.id.cameraPreviewV);
        assertEquals(View.VISIBLE, preview.getVisibility());
        camera.findViewById(R.id.okDoneTv).performClick();
        idle();
        // Confirming must both finish the camera and leave a result, which is read back through
        // the shadow.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        return shadowOf(camera).getResultIntent();
    }

    @Test
    public void photoAndVideoAreCapturedConfirmedAndReturned() {
        Activity camera = camera();
        camera.findViewById(R.id.videoStartIv).performClick();
        idle();
        Intent photo = confirm(camera);
        // The default of true makes the check fail if the extra is missing altogether.
        assertFalse(photo.getBooleanExtra("isVideo", true));
        File image = (File) photo.getSerializableExtra("uri");
        assertNotNull(BitmapFactory.decodeFile(image.getAbsolutePath()));

        camera = camera();
        View tab = withText(camera.findViewById(R.id.indicatorV), "视频");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        camera.findViewById(R.id.videoStartIv).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.videoPauseV).getVisibility());
        // 1.5 s of looper time lets the recording clock tick past one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String shown = ((TextView) camera.findViewById(R.id.videoTimeTv)).getText().toString(); // the time runs in 0.1 s steps
        // The shown time, such as 1.5s, loses its s and is scaled to milliseconds; rounding
        // removes float error, so 1.5 gives 1500.
        long recorded = Math.round(Float.parseFloat(shown.replace("s", "")) * 1000);
        assertTrue(shown, recorded > 1000);
        camera.findViewById(R.id.videoPauseV).performClick();
        idle();
        Intent video = confirm(camera);
        // The default of false makes a missing extra fail the check.
        assertTrue(video.getBooleanExtra("isVideo", false));
        assertEquals(recorded, video.getLongExtra("duration", 0));
        assertTrue(((File) video.getSerializableExtra("uri")).isFile());
    }
}
