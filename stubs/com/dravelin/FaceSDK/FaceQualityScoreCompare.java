/*
 * Stand-in for the dravelin SDK's FaceQualityScoreCompare (com.dravelin.FaceSDK, not served by any
 * registry): orders front-face frames best first, by the quality score of each (its brightness).
 */
package com.dravelin.FaceSDK;

import com.dravelin.facedetectv1small.FaceDetect;

public class FaceQualityScoreCompare implements Comparable<FaceQualityScoreCompare> {

    private static long counter;

    private final float score;
    /** Keeps frames of equal score apart, older first. */
    private final long order;

    public FaceQualityScoreCompare(FaceDetect.THIDFaceQualityScore qualityScore) {
        this.score = qualityScore != null ? qualityScore.brightMean : 0f;
        synchronized (FaceQualityScoreCompare.class) {
            this.order = counter++;
        }
    }

    @Override
    public int compareTo(FaceQualityScoreCompare other) {
        int byScore = Float.compare(other.score, score);
        return byScore != 0 ? byScore : Long.compare(order, other.order);
    }
}
