/*
 * Stand-in for the dravelin face detector (com.dravelin.facedetectv1small.FaceDetect, a native SDK
 * not served by any registry). Finding faces in a frame is the native engine's work, which this
 * build does not have, so the detector finds no face: THIDFaceDetectVer reports a face count of 0.
 * The plain pixel work is done for real: ARGBtoGray turns RGBA bytes into grey levels, and
 * THIDGetFaceQualityFast measures the mean brightness inside the given box.
 */
package com.dravelin.facedetectv1small;

import android.graphics.Rect;

public class FaceDetect {

    /** A face box in frame pixels. */
    public static class THIDFaceRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /** Quality of the face in a frame; brightMean is the mean grey level (0..255) of its box. */
    public static class THIDFaceQualityScore {
        public float brightMean;
    }

    private boolean initialised;

    public int THIDInitFaceDetect() {
        initialised = true;
        return 0;
    }

    /**
     * Looks for faces in the grey image within range; writes the count into faceNum[0] (on entry
     * the capacity of rects) and the boxes into rects. The stand-in finds none.
     */
    public int THIDFaceDetectVer(int mode, byte[] gray, int width, int height, Rect range,
                                 int minFaceSize, int maxFaceSize, THIDFaceRect[] rects, int[] faceNum) {
        if (faceNum != null && faceNum.length > 0) {
            faceNum[0] = 0;
        }
        return 0;
    }

    /** RGBA bytes (4 per pixel, as Bitmap.copyPixelsToBuffer gives) to one grey byte per pixel. */
    public void ARGBtoGray(byte[] rgba, byte[] gray, int width, int height) {
        if (rgba == null || gray == null) {
            return;
        }
        int pixels = Math.min(width * height, Math.min(gray.length, rgba.length / 4));
        for (int i = 0; i < pixels; i++) {
            int r = rgba[4 * i] & 0xFF;
            int g = rgba[4 * i + 1] & 0xFF;
            int b = rgba[4 * i + 2] & 0xFF;
            gray[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
    }

    /** Mean grey level inside faceRect {left, top, right, bottom} of the grey image. */
    public int THIDGetFaceQualityFast(byte[] gray, int[] faceRect, THIDFaceQualityScore score, int width, int height) {
        if (gray == null || faceRect == null || faceRect.length < 4 || score == null) {
            return -1;
        }
        int left = Math.max(0, faceRect[0]);
        int top = Math.max(0, faceRect[1]);
        int right = Math.min(width, faceRect[2]);
        int bottom = Math.min(height, faceRect[3]);
        long sum = 0;
        long count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = y * width + x;
                if (i < gray.length) {
                    sum += gray[i] & 0xFF;
                    count++;
                }
            }
        }
        score.brightMean = count == 0 ? 0 : (float) sum / count;
        return 0;
    }
}
