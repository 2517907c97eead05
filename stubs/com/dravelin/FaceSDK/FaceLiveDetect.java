/*
 * Stand-in for the dravelin single-picture liveness call (com.dravelin.FaceSDK.FaceLiveDetect, a
 * native SDK not served by any registry). The check is the native engine's work, which this build
 * does not have: the result slot method[2] is left at 0, no live face.
 */
package com.dravelin.FaceSDK;

public class FaceLiveDetect {

    /** method[0] is the check to run; the result goes into method[2]. */
    public static int jniLiveDetectProcess(byte[] gray, int[] method) {
        if (method != null && method.length > 2) {
            method[2] = 0;
        }
        return 0;
    }
}
