/*
 * Hooks three listeners onto one RecyclerView: an item touch listener that follows each gesture
 * from ACTION_DOWN to UP or CANCEL, a detach listener that closes recycled rows, and a scroll
 * listener that closes the open row when the user starts dragging the list. They share active (the
 * row under the current gesture) and openHolder (the row left open). A row's opening is stored
 * only as the negative translationX of its content view, so offsetOf reads it back and apply is
 * the single place that clamps it and moves content and, in flowing mode, the menu.
 */
package com.ixvaza.maker.component.util.sideslipmenu;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the rows of a RecyclerView be swiped left to reveal a menu. Rows whose ViewHolder
 * implements {@link WeSwipeHelper.SwipeLayoutTypeCallBack} can be opened by up to
 * {@link WeSwipeHelper.SwipeLayoutTypeCallBack#getSwipeWidth()} pixels; on release a row stays open
 * when dragged past half that width. One row is open at a time; touching another row or scrolling
 * closes it.
 */
public final class WeSwipe {

    private final RecyclerView recyclerView;
    private int type = WeSwipeHelper.SWIPE_ITEM_TYPE_DEFAULT;
    /**
     * Horizontal travel up to this many pixels counts as a tap or a vertical scroll rather than a
     * swipe.
     */
    private final int touchSlop;

    /**
     * Set on ACTION_DOWN and cleared on release; stays null when the row under the finger cannot
     * be swiped.
     */
    private RecyclerView.ViewHolder active;
    /**
     * The row left open by the last release, or null; at most one row is open at a time.
     */
    private RecyclerView.ViewHolder openHolder;
    private float downX;
    private float downY;
    /**
     * Opening of the active row at ACTION_DOWN, so a drag continues from an already open row
     * instead of jumping to closed.
     */
    private float startOffset;
    private boolean dragging;

    /**
     * Private, so that attach is the entry point; each instance adds its own listeners to the
     * RecyclerView.
     */
    private WeSwipe(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new TouchListener());
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // a recycled row must come back closed
                RecyclerView.ViewHolder holder = WeSwipe.this.recyclerView.getChildViewHolder(view);
                // Closed without animation, because the view is leaving the window.
                WeSwipeHelper.SwipeLayoutTypeCallBack cb = callBack(holder);
                if (cb != null) {
                    apply(cb, 0, false);
                }
                if (holder == openHolder) {
                    openHolder = null;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the user's drag of the list closes the row; settling or flinging on its own
                // does not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeOpen();
                }
            }
        });
    }

    /**
     * Enables swiping on the rows of recyclerView.
     */
    public static WeSwipe attach(RecyclerView recyclerView) {
        return new WeSwipe(recyclerView);
    }

    /**
     * {@link WeSwipeHelper#SWIPE_ITEM_TYPE_DEFAULT} or {@link WeSwipeHelper#SWIPE_ITEM_TYPE_FLOWING}.
     */
    public WeSwipe setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Null for any holder that does not implement the callback, and for a null holder.
     */
    private static WeSwipeHelper.SwipeLayoutTypeCallBack callBack(RecyclerView.ViewHolder holder) {
        return holder instanceof WeSwipeHelper.SwipeLayoutTypeCallBack
                ? (WeSwipeHelper.SwipeLayoutTypeCallBack) holder : null;
    }

    /** Current opening of the row, 0 (closed) to its swipe width. */
    private static float offsetOf(WeSwipeHelper.SwipeLayoutTypeCallBack cb) {
        // The content moves left with a negative translationX, so translationX -120 reads back as
        // an opening of 120.
        return -cb.needSwipeLayout().getTranslationX();
    }

    /**
     * With a swipe width of 200, an offset of 260 is clamped to 200 and -30 to 0. In flowing mode
     * the menu sits width - o to the right of its laid-out place: 200 px when closed, 0 when fully
     * open.
     */
    private void apply(WeSwipeHelper.SwipeLayoutTypeCallBack cb, float offset, boolean animate) {
        float width = cb.getSwipeWidth();
        float o = Math.max(0f, Math.min(width, offset));
        View content = cb.needSwipeLayout();
        View menu = cb.onScreenView();
        if (animate) {
            content.animate().translationX(-o).setDuration(200).start();
        } else {
            content.setTranslationX(-o);
        }
        // The menu is left alone when the holder returns the same view for content and menu.
        if (type == WeSwipeHelper.SWIPE_ITEM_TYPE_FLOWING && menu != null && menu != content) {
            if (animate) {
                menu.animate().translationX(width - o).setDuration(200).start();
            } else {
                menu.setTranslationX(width - o);
            }
        }
    }

    /**
     * Closes with animation and forgets the row; called on a touch down on another row and when
     * the list starts dragging.
     */
    private void closeOpen() {
        if (openHolder != null) {
            WeSwipeHelper.SwipeLayoutTypeCallBack cb = callBack(openHolder);
            if (cb != null) {
                apply(cb, 0, true);
            }
            openHolder = null;
        }
    }

    private class TouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * ACTION_DOWN is never intercepted, so the RecyclerView still sees taps. A move is taken
         * over only once horizontal travel exceeds the slop and exceeds vertical travel; after
         * that onTouchEvent receives the rest of the gesture.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    active = child == null ? null : rv.getChildViewHolder(child);
                    // A touch on the open row keeps it open so it can be dragged shut; a touch on
                    // any other row or on empty space closes it.
                    if (openHolder != null && openHolder != active) {
                        closeOpen();
                    }
                    WeSwipeHelper.SwipeLayoutTypeCallBack cb = callBack(active);
                    if (cb == null) {
                        active = null;
                    } else {
                        startOffset = offsetOf(cb);
                        // Puts the menu of a closed flowing row off to the right before the drag
                        // starts, since until now it is wherever layout placed it.
                        if (type == WeSwipeHelper.SWIPE_ITEM_TYPE_FLOWING && startOffset == 0) {
                            apply(cb, 0, false);
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (active == null) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Keeps parent views from taking over the horizontal gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            WeSwipeHelper.SwipeLayoutTypeCallBack cb = callBack(active);
            if (cb == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // Moving left makes e.getX() - downX negative and so opens the row: from
                        // startOffset 0, a finger 80 px left of downX gives an opening of 80.
                        apply(cb, startOffset - (e.getX() - downX), false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a swipe width of 200, releasing at 101 snaps open to 200, while
                    // releasing at 100 snaps closed to 0.
                    boolean open = offsetOf(cb) > cb.getSwipeWidth() / 2;
                    apply(cb, open ? cb.getSwipeWidth() : 0, true);
                    openHolder = open ? active : null;
                    dragging = false;
                    active = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
