/*
 * Stand-in for SmartRefreshLayout's DensityUtil (the library is not served by any registry):
 * converts dp values to pixels with the display density of the running system.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
