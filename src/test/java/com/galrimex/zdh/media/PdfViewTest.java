/*
 * Opens the PDF route for a backend file and waits until the WebView has loaded a URL. The loaded
 * URL must be the hosted viewer, with a file parameter on the viewer's own origin named after the
 * downloaded file. Calling the screen's WebViewClient with that URI must return the downloaded
 * bytes as application/pdf, equal to what the backend serves. The loading dialog must also be
 * closed.
 */
package com.galrimex.zdh.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.AppTestBase;
import com.galrimex.zdh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** Job 53: the PDF screen downloads the file from the backend and shows the downloaded copy in its WebView, served to the hosted viewer under its own origin. */
public class PdfViewTest extends AppTestBase {

    @Test
    public void pdfIsDownloadedAndShown() throws Exception {
        String url = backend.root() + "/files/seed/guide.pdf";
        ARouter.getInstance().build("/tsd/pdf").withString("url", url).navigation();
        Activity pdf = start(nextStarted(null));
        WebView web = pdf.findViewById(R.id.webView);

        // The WebView loads nothing until the download is done, so a non-null last URL means the
        // copy is on disk.
        waitFor("the download", () -> shadowOf(web).getLastLoadedUrl() != null);
        String shown = shadowOf(web).getLastLoadedUrl();
        // The hosted viewer can only fetch its own origin, so the copy must be served there.
        Uri file = Uri.parse(Uri.parse(shown).getQueryParameter("file"));
        assertTrue(shown, shown.startsWith("https://mozilla.github.io/pdf.js/web/viewer.html?file="));
        assertEquals("https://mozilla.github.io/pdf.js/web/guide.pdf", file.toString());
        // The request is built by hand with the file URI and GET, as the viewer's fetch would send
        // it.
        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return file; }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        assertEquals("application/pdf", served.getMimeType());
        // Reading the backend URL directly gives the expected bytes to compare with what the
        // client serves.
        assertArrayEquals(new URL(url).openStream().readAllBytes(), served.getData().readAllBytes());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
