/*
 * Pixel and bitmap helpers for the banner pages.
 */
package com.ixvaza.maker.uikit.widget.banner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Helpers of the banner pages.
 */
public class BannerUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1dp at density 2.625 gives
        // 3.125, cast to 3 rather than 2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A copy of bitmap with its corners rounded to radius pixels; outside the corners is
     * transparent.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source at the same coordinates. Only pixels inside the rounded
        // rectangle are drawn, and the rest of the new ARGB_8888 bitmap keeps its initial
        // transparent pixels.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return output;
    }
}
