/*
 * Stand-in for the HTJC liveness SDK's ProcessPicUtil (com.livedetect, not served by any
 * registry), which builds the signed result picture from the frame pools with the vendor's
 * engine. Without the engine no result picture is made: processPic5ik answers null.
 */
package com.livedetect.utils;

import com.dravelin.FaceSDK.QueuePicturePool;
import com.dravelin.FaceSDK.SortedPicturePool;

public class ProcessPicUtil {

    private static final ProcessPicUtil INSTANCE = new ProcessPicUtil();

    public static ProcessPicUtil getInstance() {
        return INSTANCE;
    }

    public byte[] processPic5ik(SortedPicturePool frontPool, QueuePicturePool shakePool,
                                QueuePicturePool nodPool, MediaScanner scanner) {
        return null;
    }
}
