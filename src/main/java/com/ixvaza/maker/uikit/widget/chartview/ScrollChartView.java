/*
 * Draws a line chart whose points sit pointSpace apart, starting at x = padding, so many points
 * make it wider than the view, and scrollX shows the rest. Drags change scrollX directly.
 * smoothScrollTo runs an OverScroller that computeScroll steps each frame. Every path clamps the
 * offset to 0..maxScroll. Only the first count() pairs are used, and the y range is rescaled from
 * their min and max on every draw.
 */
package com.ixvaza.maker.uikit.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart that scrolls sideways: one point per x label (a date), its height from the value
 * (an amount), a fixed spacing between points, so a long series is dragged through rather than
 * squeezed. smoothScrollTo(index) brings the point at index to the middle.
 */
public class ScrollChartView extends View {

    private final List<String> xList = new ArrayList<>();
    private final List<Double> yList = new ArrayList<>();

    /**
     * In pixels: the spacing between neighbouring points (60dp), and the 20dp margin before the
     * first point, after the last and above and below the plot.
     */
    private final int pointSpace;
    private final int padding;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final OverScroller scroller;
    private float lastX;

    public ScrollChartView(Context context) {
        this(context, null);
    }

    public ScrollChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointSpace = UIUtils.dp2px(context, 60);
        padding = UIUtils.dp2px(context, 20);
        scroller = new OverScroller(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UIUtils.dp2px(context, 2));
        linePaint.setColor(Color.parseColor("#3E6CFF"));
        pointPaint.setColor(Color.parseColor("#3E6CFF"));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(UIUtils.dp2px(context, 11));
    }

    /**
     * x labels and y values pair by position; extra entries of the longer list are not drawn.
     * The view goes back to its start.
     */
    public void setData(List<String> xList, List<Double> yList) {
        this.xList.clear();
        this.yList.clear();
        if (xList != null) this.xList.addAll(xList);
        if (yList != null) this.yList.addAll(yList);
        scroller.forceFinished(true);
        scrollTo(0, 0);
        invalidate();
    }

    /** Scrolls smoothly so that the point at index sits in the middle, within the chart's ends. */
    public void smoothScrollTo(int index) {
        // Example at density 2 (padding 40, spacing 120, width 720): index 5 gives 40 + 600 - 360
        // = 280. Index 0 gives -320, clamped to 0, since the chart cannot scroll before its start.
        int target = clamp(padding + index * pointSpace - getWidth() / 2);
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    private int count() {
        return Math.min(xList.size(), yList.size());
    }

    private int maxScroll() {
        // Content runs to the last point plus padding. Ten points give 80 + 9 × 120 = 1160px, so a
        // 720px view scrolls up to 440. Content narrower than the view gives 0.
        int content = padding * 2 + Math.max(count() - 1, 0) * pointSpace;
        return Math.max(content - getWidth(), 0);
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec as given. Height is the exact size when fixed, otherwise
        // 200dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : UIUtils.dp2px(getContext(), 200);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                // Keeps the parent from taking the horizontal drag as its own scroll until up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes lastX - x positive, so scrollX grows and later
                // points come into view.
                scrollTo(clamp(getScrollX() + (int) (lastX - event.getX())), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        // Runs while the scroller started by smoothScrollTo is still moving. Each frame requests
        // the next until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0) return;
        double max = yList.get(0);
        double min = yList.get(0);
        for (int i = 0; i < n; i++) {
            max = Math.max(max, yList.get(i));
            min = Math.min(min, yList.get(i));
        }
        float textHeight = textPaint.getTextSize();
        float top = padding;
        // Leaves room below the lowest point for the value text and the x labels along the bottom
        // edge.
        float bottom = getHeight() - padding - textHeight * 2;
        float radius = linePaint.getStrokeWidth() * 2;
        path.reset();
        // Values 10, 20 and 30 put 10 at bottom, 30 at top and 20 halfway between.
        for (int i = 0; i < n; i++) {
            float x = padding + i * pointSpace;
            // A flat series is drawn along the middle.
            float y = max == min ? (top + bottom) / 2
                    : (float) (bottom - (yList.get(i) - min) / (max - min) * (bottom - top));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
            canvas.drawCircle(x, y, radius, pointPaint);
            // Each value is printed above its dot, and each x label along the bottom. The path is
            // stroked after the loop, so the line lies over the dots.
            canvas.drawText(String.valueOf(yList.get(i)), x, y - radius * 2, textPaint);
            canvas.drawText(xList.get(i), x, getHeight() - padding, textPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
