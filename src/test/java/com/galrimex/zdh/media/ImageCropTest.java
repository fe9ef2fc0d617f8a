/*
 * Writes a 100 by 80 green PNG to the cache, opens ImageCropperActivity on its file URI and
 * confirms the initial crop frame. The result must be RESULT_OK with a url extra naming a
 * tsd_temp_crop_ file whose image is 80 by 64.
 */
package com.galrimex.zdh.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.ImageCropperActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Job 50: the cropper shows the given image and returns the cropped part as a file. */
public class ImageCropTest extends AppTestBase {

    @Test
    public void croppedImageIsSavedAndReturned() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // The image is a single colour because only the size of the crop is checked.
        b.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity cropper = start(new Intent(RuntimeEnvironment.getApplication(), ImageCropperActivity.class)
                .putExtra("uri", Uri.fromFile(photo).toString()));

        cropper.findViewById(R.id.okBtnTv).performClick();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());
        // The cropper returns a plain file path under url, not a Uri.
        File cropped = new File(shadowOf(cropper).getResultIntent().getStringExtra("url"));
        assertTrue(cropped.getName().startsWith("tsd_temp_crop_"));
        // the crop frame starts a tenth inside each edge of the image
        Bitmap result = BitmapFactory.decodeFile(cropped.getAbsolutePath());
        // A tenth off each edge leaves 100 − 2×10 = 80 wide and 80 − 2×8 = 64 high.
        assertEquals(80, result.getWidth());
        assertEquals(64, result.getHeight());
    }
}
