/*
 * Stand-in for the dravelin liveness engine's LiveDetect (com.dravelin.facedetectv1small, a native
 * face SDK not served by any registry): the states the liveness check reports for a frame.
 */
package com.dravelin.facedetectv1small;

public class LiveDetect {

    public enum THIDMovementLiveState {
        NoFace,
        NotSingleFace,
        IsLive,
        NotLive,
        Bad3DStructure,
        BadColor,
        BadContinuity,
        BadMovementType,
        FaceDetectError,
        LiveDetectError
    }
}
