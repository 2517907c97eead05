/*
 * Turns free scrolling of a RecyclerView into page snaps. It tracks the scroll position itself,
 * summing onScrolled deltas into offsetX and offsetY. On the first touch event of a gesture it
 * records that position in startX and startY. On a fling, or when scrolling goes idle, it picks a
 * target page and animates there with one reused ValueAnimator that drives recyclerView.scrollBy.
 * Orientation is read from the layout manager in setUpRecycleView, so the manager must be set
 * first, and updateLayoutManger resets all tracked offsets to 0.
 */
package com.ixvaza.maker.component.common.base.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a RecyclerView scroll page by page (one RecyclerView width or height per page): a fling,
 * or a drag past half a page, moves to the next or previous page, anything less springs back.
 * Works with any layout manager, e.g. {@link HorizontalPageLayoutManager}.
 */
public class PagingScrollHelper {

    /** Told the page index after every page move. */
    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private enum Orientation { HORIZONTAL, VERTICAL, NONE }

    private RecyclerView recyclerView;
    private final PageFlingListener flingListener = new PageFlingListener();
    private final PageScrollListener scrollListener = new PageScrollListener();
    /**
     * Vertical wins when the layout manager can scroll both ways; NONE turns paging off for
     * flings, idle snaps and scrollToPosition.
     */
    private Orientation orientation = Orientation.HORIZONTAL;
    private ValueAnimator animator;
    private onPageChangeListener pageChangeListener;
    /**
     * Position summed from onScrolled deltas since the last reset, not read from the view; all the
     * page arithmetic depends on it matching the real scroll.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Position at the start of the current gesture or at the end of the last snap; flings and
     * drags are measured in pages from here.
     */
    private int startX;
    private int startY;
    /**
     * Captures the start once per touch sequence; it is armed again on UP or CANCEL for the next
     * gesture.
     */
    private boolean firstTouch = true;

    /**
     * Attaches to recyclerView; its layout manager must be set first.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setUpRecycleView(RecyclerView recycleView) {
        if (recycleView == null) {
            throw new IllegalArgumentException("recycleView must not be null");
        }
        recyclerView = recycleView;
        recycleView.setOnFlingListener(flingListener);
        recycleView.addOnScrollListener(scrollListener);
        recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (firstTouch) {
                    firstTouch = false;
                    startX = offsetX;
                    startY = offsetY;
                }
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    firstTouch = true;
                }
                // Returning false leaves the event to RecyclerView, so dragging still works and
                // the listener only observes.
                return false;
            }
        });
        updateLayoutManger();
    }

    /**
     * Re-reads the orientation of the RecyclerView's layout manager and starts again from page 0.
     */
    public void updateLayoutManger() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            if (lm.canScrollVertically()) {
                orientation = Orientation.VERTICAL;
            } else if (lm.canScrollHorizontally()) {
                orientation = Orientation.HORIZONTAL;
            } else {
                orientation = Orientation.NONE;
            }
            // A running snap is stopped before the offsets are zeroed, so its update callback no
            // longer scrolls from stale offsets.
            if (animator != null) {
                animator.cancel();
            }
            startX = 0;
            startY = 0;
            offsetX = 0;
            offsetY = 0;
        }
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Number of pages: scroll range divided by one page; 0 before layout.
     */
    public int getPageCount() {
        if (recyclerView == null) {
            return 0;
        }
        if (orientation == Orientation.VERTICAL && recyclerView.computeVerticalScrollExtent() != 0) {
            // Integer division: a range of 3240 over an extent of 1080 gives 3, and a partial last
            // page is dropped.
            return recyclerView.computeVerticalScrollRange() / recyclerView.computeVerticalScrollExtent();
        }
        if (orientation == Orientation.HORIZONTAL && recyclerView.computeHorizontalScrollExtent() != 0) {
            return recyclerView.computeHorizontalScrollRange() / recyclerView.computeHorizontalScrollExtent();
        }
        return 0;
    }

    /**
     * Animates to page position.
     */
    public void scrollToPosition(int position) {
        if (recyclerView == null || orientation == Orientation.NONE) {
            return;
        }
        int start = orientation == Orientation.VERTICAL ? offsetY : offsetX;
        // Position 2 on a 1080px-wide view targets offset 2160; negative positions are clamped to
        // 0.
        int end = orientation == Orientation.VERTICAL
                ? recyclerView.getHeight() * position : recyclerView.getWidth() * position;
        animate(start, Math.max(0, end));
    }

    private int pageSize() {
        return orientation == Orientation.VERTICAL ? recyclerView.getHeight() : recyclerView.getWidth();
    }

    private int getPageIndex() {
        int size = pageSize();
        if (size == 0) {
            return 0;
        }
        // Rounds down, so a view scrolled partway reports the page whose start lies to the left or
        // above.
        return orientation == Orientation.VERTICAL ? offsetY / size : offsetX / size;
    }

    private int getStartPageIndex() {
        int size = pageSize();
        if (size == 0) {
            return 0;
        }
        return orientation == Orientation.VERTICAL ? startY / size : startX / size;
    }

    /**
     * Reuses one animator: later calls cancel the running snap and restart it from the new start,
     * and the listeners are added only when it is created.
     */
    private void animate(int start, int end) {
        if (animator == null) {
            animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Scrolls by the gap between the animated value and the tracked offset;
                    // onScrolled then adds that delta, so the next frame's gap is measured from
                    // the new position.
                    int now = (int) animation.getAnimatedValue();
                    if (orientation == Orientation.VERTICAL) {
                        recyclerView.scrollBy(0, now - offsetY);
                    } else {
                        recyclerView.scrollBy(now - offsetX, 0);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Halts any leftover motion, then makes the landing point the start of the
                    // next gesture before reporting the page.
                    recyclerView.stopScroll();
                    startX = offsetX;
                    startY = offsetY;
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageChange(getPageIndex());
                    }
                }
            });
        } else {
            animator.cancel();
            animator.setIntValues(start, end);
        }
        animator.start();
    }

    private class PageFlingListener extends RecyclerView.OnFlingListener {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if (orientation == Orientation.NONE) {
                return false;
            }
            // Counting from the gesture's start page limits each move to one page; from page 1,
            // any leftward velocity targets page 0.
            int page = getStartPageIndex();
            int start;
            int end;
            if (orientation == Orientation.VERTICAL) {
                start = offsetY;
                if (velocityY < 0) {
                    page--;
                } else if (velocityY > 0) {
                    page++;
                }
                // A zero velocity leaves the page unchanged, which springs the view back to where
                // the gesture began.
                end = page * recyclerView.getHeight();
            } else {
                start = offsetX;
                if (velocityX < 0) {
                    page--;
                } else if (velocityX > 0) {
                    page++;
                }
                end = page * recyclerView.getWidth();
            }
            animate(start, Math.max(0, end));
            // Consuming the fling stops RecyclerView from running its own fling on top of the
            // snap.
            return true;
        }
    }

    private class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            // Handles drags that end without a fling, and only while no snap animation is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && orientation != Orientation.NONE
                    && (animator == null || !animator.isRunning())) {
                int vX = 0;
                int vY = 0;
                if (orientation == Orientation.VERTICAL) {
                    if (Math.abs(offsetY - startY) > rv.getHeight() / 2) {
                        // Only the sign of this made-up velocity matters; a 600px drag on a
                        // 1080px-wide view passes half a page and moves one page, while a shorter
                        // drag leaves 0 and snaps back.
                        vY = offsetY - startY < 0 ? -1000 : 1000;
                    }
                } else {
                    if (Math.abs(offsetX - startX) > rv.getWidth() / 2) {
                        vX = offsetX - startX < 0 ? -1000 : 1000;
                    }
                }
                flingListener.onFling(vX, vY);
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Every scroll updates the offsets, including scrolls caused by the snap animation.
            offsetX += dx;
            offsetY += dy;
        }
    }
}
