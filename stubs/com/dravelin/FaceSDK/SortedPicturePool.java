/*
 * Stand-in for the dravelin SDK's SortedPicturePool (com.dravelin.FaceSDK, not served by any
 * registry): keeps the best front-face frames, at most the given number, best first.
 */
package com.dravelin.FaceSDK;

import java.util.TreeMap;

public class SortedPicturePool {

    private final int maxSize;
    private final TreeMap<FaceQualityScoreCompare, byte[]> pool = new TreeMap<FaceQualityScoreCompare, byte[]>();

    public SortedPicturePool(int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    /** Adds a frame with its score; the worst frame goes when the pool is full. */
    public synchronized void updatePicturePool(FaceQualityScoreCompare score, byte[] frame) {
        if (score == null || frame == null) {
            return;
        }
        pool.put(score, frame.clone());
        while (pool.size() > maxSize) {
            pool.remove(pool.lastKey());
        }
    }

    /** The frames by score, best first. */
    public TreeMap<FaceQualityScoreCompare, byte[]> getPictruePool() {
        return pool;
    }

    public synchronized void clear() {
        pool.clear();
    }
}
