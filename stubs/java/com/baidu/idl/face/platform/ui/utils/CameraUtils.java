// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.ui.utils.CameraUtils): releases
// a camera.
package com.baidu.idl.face.platform.ui.utils;

import android.hardware.Camera;

public class CameraUtils {

    private CameraUtils() {
    }

    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
