// Stand-in for CameraKit's CameraView (com.wonderkiln.camerakit). There is no camera here: a black View;
// captureImage delivers a small grey JPEG, captureVideo(file) writes a small placeholder recording (an MP4
// file-type header, no frames) that stopVideo delivers. Listeners are called on the main thread.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private int facing = CameraKit.Constants.FACING_BACK;
    private File recording;
    // An MP4 'ftyp' box: size 24, brand mp42, version 0, compatible brands mp42 and isom.
    private static final byte[] PLACEHOLDER_RECORDING = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2',
            0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    // There is no camera to open or release.
    public void start() {
    }

    public void stop() {
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void captureImage() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        CameraKitImage image = new CameraKitImage(out.toByteArray());
        tell(l -> l.onImage(image));
    }

    public void captureVideo(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PLACEHOLDER_RECORDING);
            recording = file;
        } catch (IOException e) {
            tell(l -> l.onError(new CameraKitError()));
        }
    }

    public void stopVideo() {
        if (recording == null) return;
        CameraKitVideo video = new CameraKitVideo(recording);
        recording = null;
        tell(l -> l.onVideo(video));
    }

    private interface Call {
        void on(CameraKitEventListener listener);
    }

    private void tell(Call call) {
        main.post(() -> {
            for (CameraKitEventListener l : new ArrayList<>(listeners)) call.on(l);
        });
    }
}
