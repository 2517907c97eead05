package com.ixvaza.maker.component.util.sideslipmenu;

import android.view.View;

/**
 * Swipe-to-reveal rows of a RecyclerView (see {@link WeSwipe}): a row's holder describes what
 * moves through {@link SwipeLayoutTypeCallBack}.
 */
public final class WeSwipeHelper {

    /** Only the row content moves left and uncovers the menu lying under it. */
    public static final int SWIPE_ITEM_TYPE_DEFAULT = 1;
    /** The row content moves left and the menu slides in from the right edge with it. */
    public static final int SWIPE_ITEM_TYPE_FLOWING = 2;

    /**
     * Holds only constants and the callback interface. In flowing mode, WeSwipe moves onScreenView
     * only when it is non-null and a different view from needSwipeLayout.
     */
    private WeSwipeHelper() {
    }

    /**
     * Implemented by the ViewHolder of a row that can be swiped open.
     */
    public interface SwipeLayoutTypeCallBack {
        /** How far, in pixels, the row opens. */
        float getSwipeWidth();

        /** The row content that moves left. */
        View needSwipeLayout();

        /** The menu that the swipe reveals. */
        View onScreenView();
    }
}
