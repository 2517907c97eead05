/*
 * Stand-in for the HTJC liveness SDK's LogUtil (com.livedetect, not served by any registry): logs
 * to logcat while the SDK's debug setting is on.
 */
package com.livedetect.utils;

import android.util.Log;

import com.livedetect.data.ValueUtils;

public class LogUtil {

    public static void i(String tag, String msg) {
        if (ValueUtils.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (ValueUtils.isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
