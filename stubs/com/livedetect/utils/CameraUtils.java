/*
 * Stand-in for the HTJC liveness SDK's CameraUtils (com.livedetect, not served by any registry):
 * the SDK's helper around android.hardware.Camera. It opens the front camera (the back one when
 * there is no front one) with 640 x 480 NV21 preview frames on the given surface, starts the
 * preview feeding the frame callback, and releases the camera.
 */
package com.livedetect.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraUtils {

    private static Camera camera;
    private static boolean hasForbidden;

    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /** Records that the camera is refused (or free again). */
    public static void setHasForbidden(boolean forbidden) {
        hasForbidden = forbidden;
    }

    /** Opens the camera on the surface; false when no camera could be opened. */
    public static synchronized boolean openCamera(Context context, SurfaceHolder holder) throws IOException {
        stopCamera();
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
            if (id < 0) {
                id = i;
            }
        }
        if (id < 0) {
            return false;
        }
        camera = Camera.open(id);
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException unsupportedSize) {
            LogUtil.e("CameraUtils", "640x480 preview not supported: " + unsupportedSize);
        }
        camera.setPreviewDisplay(holder);
        return true;
    }

    /** Starts the preview; every frame goes to previewCallback, focus results to autoFocusCallback. */
    public static synchronized void startPreView(Camera.PreviewCallback previewCallback,
                                                 Camera.AutoFocusCallback autoFocusCallback, Handler handler) {
        if (camera == null) {
            throw new IllegalStateException("camera not open");
        }
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        try {
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException noAutoFocus) {
            LogUtil.i("CameraUtils", "no auto focus: " + noAutoFocus);
        }
    }

    public static synchronized void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
