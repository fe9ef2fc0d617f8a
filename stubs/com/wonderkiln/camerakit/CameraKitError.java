// Stand-in for CameraKit's CameraKitError (com.wonderkiln.camerakit): a failed capture.
package com.wonderkiln.camerakit;

public class CameraKitError extends CameraKitEvent {
}
