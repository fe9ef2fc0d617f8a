// Stand-in for CameraKit's CameraKitImage (com.wonderkiln.camerakit): a captured picture as JPEG bytes.
package com.wonderkiln.camerakit;

public class CameraKitImage extends CameraKitEvent {
    private final byte[] jpeg;

    CameraKitImage(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
