/*
 * Stand-in for the dravelin lighting check (com.dravelin.facedetectv1small.IllumineDetect, a
 * native SDK not served by any registry), done in plain Java: mean and variance of the grey levels
 * and the shares of over-exposed (>= 250) and under-exposed (<= 5) pixels.
 */
package com.dravelin.facedetectv1small;

public class IllumineDetect {

    public int THIDIllumineDetect(byte[] gray, int width, int height, float[] brightMean,
                                  float[] variance, float[] overExposure, float[] underExposure) {
        int n = gray == null ? 0 : Math.min(gray.length, width * height);
        if (n == 0) {
            return -1;
        }
        double sum = 0;
        double sumSq = 0;
        int over = 0;
        int under = 0;
        for (int i = 0; i < n; i++) {
            int v = gray[i] & 0xFF;
            sum += v;
            sumSq += (double) v * v;
            if (v >= 250) {
                over++;
            } else if (v <= 5) {
                under++;
            }
        }
        double mean = sum / n;
        brightMean[0] = (float) mean;
        variance[0] = (float) (sumSq / n - mean * mean);
        overExposure[0] = (float) over / n;
        underExposure[0] = (float) under / n;
        return 0;
    }
}
