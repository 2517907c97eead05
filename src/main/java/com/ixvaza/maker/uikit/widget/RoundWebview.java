package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with rounded top corners (10dp), for pages shown in a bottom sheet.
 */
public class RoundWebview extends WebView {

    private static final float RADIUS_DP = 10f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundWebview(Context context) {
        this(context, null);
    }

    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius in pixels: 10dp at density 3 is 30px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip follows the scrolled content, so the corners stay at the visible edges.
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        bounds.set(scrollX, scrollY, scrollX + getWidth(), scrollY + getHeight());
        clipPath.reset();
        // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left; only
        // the top two are rounded.
        clipPath.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn after the page.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
