/*
 * Stand-in for the dravelin liveness engine wrapper (FaceLiveDetectWrapper, a native SDK not
 * served by any registry), beside the first commit's own LiveDetectHelper which drives it. The
 * liveness check runs in the vendor's native engine, which this build does not have: liveDetectInit
 * reports ENGINE_MISSING (LiveDetectActivity then ends with its "SDK failed" result), and a frame
 * handed to liveDetecting is reported as showing no face.
 */
package com.dravelin.facelivedetection.api;

import android.content.Context;
import android.graphics.PointF;

import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.LiveDetect;

public class FaceLiveDetectWrapper {

    /** liveDetectInit's answer when there is no liveness engine. */
    private static final int ENGINE_MISSING = -1;

    /** Frame size and limits the check runs with. */
    public static class LiveDetectParamStruct {
        public int imageWidth;
        public int imageHeight;
        public int ProcessMaxFrames;
        public int MaxEyeDis;
    }

    /** What the check found in one frame. */
    public static class RetValueFromAlgo {
        public LiveDetect.THIDMovementLiveState movementLiveState = LiveDetect.THIDMovementLiveState.NoFace;
        public int faceNum;
    }

    private int[] method = new int[10];

    /** Prepares the check for the first action in currentActionid[0]; 0 would be success. */
    public int liveDetectInit(Context context, LiveDetectParamStruct param, int[] currentActionid) {
        return ENGINE_MISSING;
    }

    /** Sets the action and its parameters anew. */
    public void liveDetectResetMethod(int[] method) {
        this.method = method.clone();
    }

    /** Switches to the action in method[0]. */
    public void liveDetectSetMethod(int[] method) {
        if (method != null && method.length > 0) {
            this.method[0] = method[0];
        }
    }

    /** Checks one frame: without the engine no face is found. */
    public void liveDetecting(byte[] frame, RetValueFromAlgo result, FaceDetect.THIDFaceRect[] rects, PointF[] points) {
        if (result != null) {
            result.movementLiveState = LiveDetect.THIDMovementLiveState.NoFace;
            result.faceNum = 0;
        }
    }
}
