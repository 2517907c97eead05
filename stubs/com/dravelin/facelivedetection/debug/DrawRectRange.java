/*
 * Stand-in for the dravelin sample's DrawRectRange (not served by any registry): the guide box, in
 * the 480 x 640 frame the detector works on, that a face must lie in during the guide stage (the
 * middle three quarters of the width, from an eighth to seven eighths of the height).
 */
package com.dravelin.facelivedetection.debug;

import android.content.Context;

import com.dravelin.facedetectv1small.FaceDetect;

public class DrawRectRange {

    private static final int FRAME_WIDTH = 480;
    private static final int FRAME_HEIGHT = 640;

    public DrawRectRange(Context context) {
    }

    public FaceDetect.THIDFaceRect getGuidRect() {
        FaceDetect.THIDFaceRect rect = new FaceDetect.THIDFaceRect();
        rect.left = FRAME_WIDTH / 8;
        rect.right = FRAME_WIDTH - FRAME_WIDTH / 8;
        rect.top = FRAME_HEIGHT / 8;
        rect.bottom = FRAME_HEIGHT - FRAME_HEIGHT / 8;
        return rect;
    }
}
