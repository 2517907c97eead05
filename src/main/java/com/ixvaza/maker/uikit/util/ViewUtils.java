package com.ixvaza.maker.uikit.util;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public class ViewUtils {

    /**
     * dp to pixels for the display of context, rounded to the nearest pixel: 10dp at density 2
     * gives 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 3 gives 4.5,
        // then 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
