// Stand-in for OkGo 3.x (not served here): callback that writes the response body to
// destDir/fileName, reporting downloadProgress on the main thread; the body is that File.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int n, lastPercent = -1;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                Progress p = new Progress(done, total);
                // One report per whole percent, so a large file doesn't flood the main thread.
                if ((int) (p.fraction * 100) != lastPercent) {
                    lastPercent = (int) (p.fraction * 100);
                    main.post(() -> downloadProgress(p));
                }
            }
            if (lastPercent != 100) {
                Progress end = new Progress(done, done); // length was unknown: report the end
                main.post(() -> downloadProgress(end));
            }
        }
        return file;
    }
}
