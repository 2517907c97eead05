package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not follow swipes: pages change only through setCurrentItem (tabs,
 * buttons). Touches go to the page content.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so the pages' children receive every touch, horizontal drags included.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are not consumed, so they pass back up to the
        // parents.
        return false;
    }

    /**
     * Jumps straight to the page, without the slide through the pages between.
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(int, boolean) still animates when asked
        // to.
        super.setCurrentItem(item, false);
    }
}
