/*
 * Stand-in for the dravelin SDK's QueuePicturePool (com.dravelin.FaceSDK, not served by any
 * registry): keeps the latest frames of an action, at most the given number, oldest first.
 */
package com.dravelin.FaceSDK;

import java.util.ArrayList;
import java.util.List;

public class QueuePicturePool {

    private final int maxSize;
    private final List<byte[]> pool = new ArrayList<byte[]>();

    public QueuePicturePool(int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    public synchronized void updatePicturePool(byte[] frame) {
        if (frame == null) {
            return;
        }
        pool.add(frame.clone());
        while (pool.size() > maxSize) {
            pool.remove(0);
        }
    }

    public List<byte[]> getPictruePool() {
        return pool;
    }

    public synchronized void clear() {
        pool.clear();
    }
}
