// Stand-in for CameraKit's CameraKit (com.wonderkiln.camerakit): the constants the code uses.
package com.wonderkiln.camerakit;

public class CameraKit {
    public static class Constants {
        public static final int FACING_BACK = 0;
        public static final int FACING_FRONT = 1;
    }
}
