package com.ixvaza.maker.uikit.widget.recyclertreeview;

/**
 * Content of a tree node: the layout its row is drawn with. The adapter picks the binder whose
 * layout is the same.
 */
public interface LayoutItemType {
    /**
     * Also used by the adapter as the RecyclerView view type and inflated directly as the row
     * layout.
     */
    int getLayoutId();
}
