/*
 * Reserves room for a divider after every item but the last and paints it there. getItemOffsets
 * adds a bottom or right offset the size of the divider's intrinsic height or width, and onDraw
 * then places the divider inside that strip using each child's decorated bounds. Both methods
 * apply the same skip rule, so the reserved space and the drawn lines stay in step.
 */
package com.ixvaza.maker.uikit.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between list items. orientation is LinearLayoutManager.VERTICAL (1) for a line under
 * each row, HORIZONTAL (0) for a line to the right of each column. The drawable is the theme's
 * listDivider until setDrawable replaces it; the last item gets no divider.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read once in the constructor; index 0 of the styled array is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private final int mOrientation;
    /**
     * Scratch rectangle reused by onDraw for every child and filled by
     * getDecoratedBoundsWithMargins.
     */
    private final Rect mBounds = new Rect();

    public GridItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // A null context leaves the decoration without a divider until setDrawable is called.
        if (context != null) {
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
        }
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a divider or a layout manager nothing is drawn; getItemOffsets likewise gives no
        // room when mDivider is null.
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int itemCount = state.getItemCount();
        c.save();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // state.getItemCount counts the whole adapter, not just the children on screen: with 5
            // items, positions 0 to 3 get a line and position 4 does not. Children without an
            // adapter position, such as ones being removed, are skipped.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The decorated bounds include the offset from getItemOffsets, so the line sits in
                // that reserved strip; adding the translation keeps it with the item while it
                // animates.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                int left = right - mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mDivider == null || position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
