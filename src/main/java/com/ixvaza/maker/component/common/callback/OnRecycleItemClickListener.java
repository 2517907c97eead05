package com.ixvaza.maker.component.common.callback;

import android.view.View;

/**
 * Click on a list row: the clicked view, the row position and the row's data.
 */
public interface OnRecycleItemClickListener<T> {
    /**
     * position and data describe the same row, with data typed as T.
     */
    void onItemClick(View view, int position, T data);
}
