/*
 * Stand-in for CalendarView's CalendarLayout (com.haibin:calendarview, not served by any
 * registry): the container of a CalendarView that folds it to the week of the selected day on an
 * upward swipe and opens it to the whole month again on a downward swipe or expand().
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean expanded = true;
    private final GestureDetector swipe;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        final float minDistance = 48 * context.getResources().getDisplayMetrics().density;
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dy) < minDistance || Math.abs(dy) < Math.abs(e2.getX() - e1.getX())) {
                    return false;
                }
                setExpanded(dy > 0);
                return true;
            }
        });
    }

    public boolean isExpand() {
        return expanded;
    }

    /** Shows the whole month again. */
    public boolean expand() {
        boolean changed = !expanded;
        setExpanded(true);
        return changed;
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        CalendarView calendar = findCalendar(this);
        if (calendar != null) {
            calendar.setWeekMode(!expanded);
        }
    }

    private static CalendarView findCalendar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView inner = findCalendar((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        swipe.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
