/*
 * Stand-in for the HTJC liveness SDK's ToolUtils (com.livedetect, not served by any registry):
 * which cameras the device has, and the number of actions a session asks for.
 */
package com.livedetect.utils;

import android.hardware.Camera;

public class ToolUtils {

    private static final ToolUtils INSTANCE = new ToolUtils();

    private int anctionNom;

    public static ToolUtils getInstance() {
        return INSTANCE;
    }

    public void setAnctionNom(int anctionNom) {
        this.anctionNom = anctionNom;
    }

    public static boolean hasFrontFacingCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static boolean hasBackFacingCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static boolean hasCamera(int facing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    return true;
                }
            }
        } catch (RuntimeException noCameraService) {
            return false;
        }
        return false;
    }
}
