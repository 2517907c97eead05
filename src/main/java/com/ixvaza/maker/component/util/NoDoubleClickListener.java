package com.ixvaza.maker.component.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within {@link #MIN_CLICK_DELAY_TIME} ms of the last
 * accepted one, so one press submits only once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    /** Minimum time between two accepted clicks, in milliseconds. */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * One delay in the past, so the first click is accepted even when elapsedRealtime is still
     * below 1000 just after boot.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    /**
     * An accepted click; subclasses put their handling here (this one does nothing).
     */
    public void onNoDoubleClick(View v) {
    }
}
