/*
 * Captures the single child view into a bitmap on the first draw, removes the child, and from then
 * on paints that bitmap twice side by side, shifted left a little on each frame, so the content
 * scrolls in an endless loop. onFinishInflate records the child, and onDraw takes the snapshot and
 * starts the loop by calling run. run invalidates the view and reposts itself through the handler,
 * and onDetachedFromWindow removes the pending callback to stop the loop. The saved width and
 * height are written back to the layout if the view later reports a zero width.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 无缝滚动的HorizontalScrollView。使用该类需要在布局文件中配置<br/>其width应当为match_parent<br/>其height应当确定<br/>
 * 只能有一个子View<br/><br/>
 */
public class MarqueeScroll extends HorizontalScrollView implements Runnable {
    private View inner;
    private Bitmap bitmap = null;
    private int x, step = 1;
    private int width, pWidth, pHeight;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public MarqueeScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a layout with exactly one child is animated; with zero or several children inner
        // stays null and onDraw never takes a snapshot.
        int childs = getChildCount();
        if (childs == 1)
            inner = getChildAt(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without removing this callback, run would keep reposting itself and invalidating a view
        // that is no longer attached.
        handler.removeCallbacks(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        {// 子View移除后恢复原先记录的尺寸
            if (getWidth() == 0) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = pWidth;
                lp.height = pHeight;
                setLayoutParams(lp);
            }
        }
        if (bitmap == null && inner != null) {// 获取第一份绘制缓存
            width = inner.getMeasuredWidth();
            // The bitmap is as wide as the child's measured width, which can exceed the visible
            // width, and that width is the period of the loop.
            bitmap = Bitmap.createBitmap(width, inner.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            inner.draw(c);
            pWidth = getWidth();
            pHeight = getHeight();

            if (inner != null) {
                // removeViewInLayout detaches the child without requesting a new layout, so from
                // here on only the bitmap is drawn.
                removeViewInLayout(inner);
                inner = null;
            }
            run();
        }
        if (bitmap != null) {
            // Example with width 300 and step 1: x goes 0, -1, -2 and so on each frame; at -300
            // the second copy is drawn at 300 + (-300) = 0, the same spot the first copy held at x
            // = 0, so resetting to 0 shows no jump.
            int changedX = x - step;
            // 绘制背景
            canvas.drawBitmap(bitmap, changedX, 0, null);
            if (changedX < 0) {
                // 绘制第二份背景
                canvas.drawBitmap(bitmap, width + changedX, 0, null);
            }
            if (changedX <= -width) {
                changedX = 0;
            }
            x = changedX;
        }
        super.onDraw(canvas);
    }

    @Override
    public void run() {
        // The 1 ms delay asks for a redraw as often as the main thread allows, and each onDraw
        // moves the content by step pixels.
        invalidate();
        handler.postDelayed(this, 1);
    }
}
