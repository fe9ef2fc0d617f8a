// Stand-in for CameraKit's CameraKitEvent (com.wonderkiln.camerakit): only named by the code; no camera, no events.
package com.wonderkiln.camerakit;

public class CameraKitEvent {
}
