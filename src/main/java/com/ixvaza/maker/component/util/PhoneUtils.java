package com.ixvaza.maker.component.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Facts about the device screen.
 */
public class PhoneUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        // Taken from the given context's resources, in pixels, not dp.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
