/*
 * Stand-in for the HTJC liveness SDK's DensityUtils (com.livedetect, not served by any registry).
 */
package com.livedetect.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
