/*
 * Stand-in for lib_zxing's ZXingLibrary (com.uuzuche:lib_zxing is not served by any registry):
 * keeps the display metrics the scanner screens size themselves by.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static float density = 1f;
    static int screenWidth;
    static int screenHeight;

    /** Reads the screen size and density once, at application start. */
    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
