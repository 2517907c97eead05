/*
 * Stand-in for the HTJC liveness SDK's SdUtils (com.livedetect, not served by any registry).
 */
package com.livedetect.utils;

import android.os.Environment;

public class SdUtils {

    /** Whether external storage is mounted and writable. */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
