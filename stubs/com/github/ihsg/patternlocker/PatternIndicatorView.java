/*
 * Stand-in for PatternLocker's PatternIndicatorView (com.github.ihsg:PatternLocker, not served by
 * any registry): a small 3 x 3 picture of the last pattern drawn, in the error colour when it was
 * wrong. sqf_activity_gesture's id_activity_pattern_indicator_view is one.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitList = new ArrayList<Integer>();
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cells (0..8) of a pattern, marked wrong when isError. */
    public void updateState(List<Integer> hitIndexList, boolean isError) {
        hitList.clear();
        if (hitIndexList != null) {
            hitList.addAll(hitIndexList);
        }
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) / 3f;
        int hitColor = isError ? 0xFFF44336 : 0xFF4788FF;
        paint.setStrokeWidth(size * 0.08f);
        paint.setColor(hitColor);
        for (int i = 1; i < hitList.size(); i++) {
            int a = hitList.get(i - 1);
            int b = hitList.get(i);
            canvas.drawLine((a % 3 + 0.5f) * size, (a / 3 + 0.5f) * size,
                    (b % 3 + 0.5f) * size, (b / 3 + 0.5f) * size, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? hitColor : 0xFFCCCCCC);
            canvas.drawCircle((i % 3 + 0.5f) * size, (i / 3 + 0.5f) * size, size * 0.25f, paint);
        }
    }
}
