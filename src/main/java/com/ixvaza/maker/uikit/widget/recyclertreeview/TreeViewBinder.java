package com.ixvaza.maker.uikit.widget.recyclertreeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes and fills the rows of one layout for TreeViewAdapter; getLayoutId names the layout, which
 * is also the layout of the node contents it binds.
 */
public abstract class TreeViewBinder<VH extends TreeViewBinder.ViewHolder> implements LayoutItemType {

    /**
     * listener is the adapter's rate-change callback (null when none is set).
     */
    public abstract VH provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener listener);

    /**
     * position is the adapter position at bind time and may change later as rows are inserted or
     * removed.
     */
    public abstract void bindView(VH holder, int position, TreeNode node);

    /**
     * All binders' holders extend this so the adapter can hold them as one type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
