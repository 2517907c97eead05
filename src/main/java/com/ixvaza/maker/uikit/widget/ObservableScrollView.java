package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView placed inside a pull-to-refresh layout. While the content can still scroll in the
 * direction of the drag, the refresh layout is kept from taking the gesture, so the list scrolls
 * first; at the top a pull down reaches the refresh layout (refresh), at the bottom a pull up
 * reaches it (load more).
 */
public class ObservableScrollView extends ScrollView {

    private ViewGroup smartLayout;
    /**
     * Y of the previous event in this view's coordinates; each move measures dy against it.
     */
    private float lastY;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The refresh layout around this view (null unlinks it).
     */
    public void setSmartLayout(ViewGroup smartLayout) {
        this.smartLayout = smartLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (smartLayout != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture resets the reference, so it never measures against the end of
                    // the last one.
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // dy > 0 drags the content down (toward the top), dy < 0 toward the bottom.
                    boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                    // True while content remains in the drag direction; false at an edge lets the
                    // refresh layout take the gesture. A zero dy is tested toward the bottom.
                    smartLayout.requestDisallowInterceptTouchEvent(canScroll);
                    break;
                default:
                    break;
            }
        }
        // The event always reaches the ScrollView; only the parent's right to intercept changes.
        return super.dispatchTouchEvent(ev);
    }
}
