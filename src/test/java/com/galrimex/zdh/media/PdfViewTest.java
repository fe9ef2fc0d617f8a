package com.galrimex.zdh.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Job 53: the PDF screen downloads the file from the backend and shows the downloaded copy in its WebView. */
public class PdfViewTest extends AppTestBase {

    @Test
    public void pdfIsDownloadedAndShown() throws Exception {
        String url = backend.root() + "/files/seed/guide.pdf";
        ARouter.getInstance().build("/tsd/pdf").withString("url", url).navigation();
        Activity pdf = start(nextStarted(null));
        WebView web = pdf.findViewById(R.id.webView);

        waitFor("the download", () -> shadowOf(web).getLastLoadedUrl() != null);
        String shown = shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("https://mozilla.github.io/pdf.js/web/viewer.html?file=file://"));
        File copy = new File(shown.substring(shown.indexOf("file://") + "file://".length()));
        assertEquals("guide.pdf", copy.getName());
        assertArrayEquals(new URL(url).openStream().readAllBytes(), Files.readAllBytes(copy.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
