/*
 * Places adapter items in a grid of pages that sit side by side horizontally, and scrolls them
 * with a single offsetX. onLayoutChildren works out the cell size and stores each item's
 * unscrolled frame in itemFrames. fill then attaches only the items whose frames meet the visible
 * window. scrollHorizontallyBy keeps the scroll within 0 to totalWidth, moves offsetX and calls
 * fill again. The scroll range methods report one page as the extent, so PagingScrollHelper can
 * count pages from them.
 */
package com.ixvaza.maker.component.common.base.manager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out in pages of rows x columns cells placed side by side horizontally (item 0 to
 * columns-1 in the first row of page 0, and so on). Used with {@link PagingScrollHelper} to scroll
 * page by page.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private final int onePageSize;
    /**
     * Frame of each item in unscrolled coordinates, keyed by adapter position; it is cleared and
     * rebuilt on every full layout.
     */
    private final SparseArray<Rect> itemFrames = new SparseArray<>();

    /**
     * Largest allowed offsetX, the width of every page except the first; 3 pages of 1080px usable
     * width give 2160.
     */
    private int totalWidth;
    private int offsetX;
    private int itemWidth;
    private int itemHeight;
    /**
     * Space taken by the other cells in the row and column; measureChildWithMargins subtracts it
     * so each child is measured to one cell.
     */
    private int itemWidthUsed;
    private int itemHeightUsed;

    /**
     * @param rows    rows per page
     * @param columns columns per page
     */
    public HorizontalPageLayoutManager(int rows, int columns) {
        // Keeping both values at least 1 stops onePageSize from being 0, which would make the
        // divisions in pageCount and onLayoutChildren throw.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int newX = offsetX + dx;
        int result = dx;
        // Clamp at either edge: with offsetX 2000, totalWidth 2160 and dx 300, newX is 2300, so
        // only 160 is consumed and returned.
        if (newX > totalWidth) {
            result = totalWidth - offsetX;
        } else if (newX < 0) {
            result = -offsetX;
        }
        offsetX += result;
        offsetChildrenHorizontal(-result);
        fill(recycler, state);
        return result;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Number of pages the items fill. */
    private int pageCount() {
        int count = getItemCount();
        // Rounds up; 10 items at 8 per page give 1 + 1 = 2 pages.
        return count / onePageSize + (count % onePageSize == 0 ? 0 : 1);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every view is recycled and the scroll is reset, so the next fill starts at
        // page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Frames are built only in the real layout pass, not in the pre-layout pass used for item
        // animations.
        if (state.isPreLayout()) {
            return;
        }
        // Integer division, so a few leftover pixels at the right or bottom edge of a page stay
        // empty.
        itemWidth = usableWidth() / columns;
        itemHeight = usableHeight() / rows;
        itemWidthUsed = (columns - 1) * itemWidth;
        itemHeightUsed = (rows - 1) * itemHeight;
        totalWidth = Math.max(0, (pageCount() - 1) * usableWidth());
        // Pulls the view back onto the last page when the range shrank, for example after items
        // were removed.
        if (offsetX > totalWidth) {
            offsetX = totalWidth;
        }
        detachAndScrapAttachedViews(recycler);
        itemFrames.clear();
        int count = getItemCount();
        for (int index = 0; index < count; index++) {
            // With 2 rows and 4 columns, index 11 gives page 1, inPage 3, row 0, column 3, so left
            // is paddingLeft + usableWidth + 3 * itemWidth.
            int page = index / onePageSize;
            int inPage = index % onePageSize;
            int row = inPage / columns;
            int column = inPage % columns;
            int left = getPaddingLeft() + page * usableWidth() + column * itemWidth;
            int top = getPaddingTop() + row * itemHeight;
            itemFrames.put(index, new Rect(left, top, left + itemWidth, top + itemHeight));
        }
        fill(recycler, state);
    }

    /** Recycles the children out of sight and lays out the items in sight. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        Rect display = new Rect(getPaddingLeft() + offsetX, getPaddingTop(),
                getPaddingLeft() + usableWidth() + offsetX, getPaddingTop() + usableHeight());
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Decorated bounds are screen positions, so offsetX is added back to compare them with
            // display and the frames.
            Rect r = new Rect(getDecoratedLeft(child) + offsetX, getDecoratedTop(child),
                    getDecoratedRight(child) + offsetX, getDecoratedBottom(child));
            if (!Rect.intersects(display, r)) {
                removeAndRecycleView(child, recycler);
            }
        }
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = itemFrames.get(i);
            if (frame != null && Rect.intersects(display, frame)) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, itemWidthUsed, itemHeightUsed);
                // Subtracting offsetX turns the stored frame into the on-screen position.
                layoutDecorated(view, frame.left - offsetX, frame.top, frame.right - offsetX, frame.bottom);
            }
        }
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range counts every page and the extent counts one, so 2160 + 1080 over 1080 gives 3
        // pages.
        return totalWidth + usableWidth();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return usableWidth();
    }
}
