package com.galrimex.zdh;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The program's start (README): the backend replacement on a free loopback port, then the launcher as Android
 * starts it; the app goes where it goes, and the screen it lands on is written to target/start/screen.png with
 * the texts it shows in target/start/texts.txt (and printed).
 * Run: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = start(launch);
        for (Intent next; shown.isFinishing() && (next = nextStarted(shown)) != null; ) {
            shown = start(next);
        }
        Thread.sleep(1000);
        idle();
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        String texts = "screen: " + shown.getClass().getName() + "\n" + String.join("\n", texts(root)) + "\n";
        Files.write(new File(dir, "texts.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.println("backend: " + backend.baseUrl() + "\n" + texts + "PNG: " + new File(dir, "screen.png").getAbsolutePath());
    }
}
