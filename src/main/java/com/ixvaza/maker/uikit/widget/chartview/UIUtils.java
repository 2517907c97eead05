package com.ixvaza.maker.uikit.widget.chartview;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class UIUtils {

    /**
     * dp to whole pixels for the display of context: 17dp at density 3 gives 51.
     */
    public static int dp2px(Context context, int dp) {
        // applyDimension returns a float and the cast drops the fraction, so 15dp at density 1.5
        // gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
