/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk, not served by any registry): the Umeng
 * start-up call. There is no Umeng service here, so init only records that it was called.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialised;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialised = true;
    }
}
