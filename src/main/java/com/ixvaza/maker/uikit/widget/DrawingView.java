package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes; getNum is the number of strokes so far and
 * getBitmap the signature on white, cut to the ink with a margin.
 */
public class DrawingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * These are the bounds of the touch points, i.e. stroke centres. They are only meaningful once
     * hasInk is true.
     */
    private final RectF inkBounds = new RectF();
    private boolean hasInk;
    private int num;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp: a density of 3.0 gives 12 px.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Number of strokes drawn (one per finger down).
     */
    public int getNum() {
        return num;
    }

    /**
     * The signature on a white background, cut to the drawn ink plus blank pixels on each side
     * (kept inside the view). With no ink the whole view is returned.
     */
    public Bitmap getBitmap(int blank) {
        // Bitmap.createBitmap throws for a zero size, so an unlaid view gives a 1x1 white bitmap.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        if (!hasInk) {
            return full;
        }
        // Half the stroke width is added so the cut reaches the ink's edge. Ink x from 100 to 300
        // with a 12 px stroke and blank 10 cuts from 84 to 316.
        float half = paint.getStrokeWidth() / 2;
        // Left and top round down and right and bottom round up, so partial pixels of ink stay
        // inside.
        int left = clamp((int) (inkBounds.left - half) - blank, width);
        int top = clamp((int) (inkBounds.top - half) - blank, height);
        int right = clamp((int) Math.ceil(inkBounds.right + half) + blank, width);
        int bottom = clamp((int) Math.ceil(inkBounds.bottom + half) + blank, height);
        // Points dragged outside the view can clamp both edges to one side. Then the whole view is
        // returned.
        if (right <= left || bottom <= top) {
            return full;
        }
        return Bitmap.createBitmap(full, left, top, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Counted on each finger-down, so a tap without movement still counts as a stroke.
                num++;
                path.moveTo(x, y);
                addInk(x, y);
                // Stops a scrolling parent from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                addInk(x, y);
                break;
            // Up and cancel end the stroke; the next down starts a new subpath with moveTo.
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move events coming after the down.
        return true;
    }

    private void addInk(float x, float y) {
        if (!hasInk) {
            inkBounds.set(x, y, x, y);
            hasInk = true;
        } else {
            inkBounds.union(x, y);
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
