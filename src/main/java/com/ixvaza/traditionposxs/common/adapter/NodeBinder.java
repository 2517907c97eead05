/*
 * Binds the section header rows of a tree list whose content is AccountDetailTree, showing the
 * section name and an arrow whose rotation follows whether the node is expanded. It uses the
 * sqf_item_common_detailed layout and adds no click handling of its own.
 */
package com.ixvaza.traditionposxs.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.repository.bean.AccountDetailTree;

public class NodeBinder extends TreeViewBinder<NodeBinder.ViewHolder> {

    public NodeBinder() {
    }

    @Override
    public ViewHolder provideViewHolder(View itemView,TreeViewAdapter.UpdateRateClickListener callBack) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final ViewHolder holder, int position, TreeNode node) {
        holder.ivArrow.setRotation(0);
        // The arrow turns 180 degrees when the node is expanded and 0 when collapsed, so a
        // recycled holder always matches the current node.
        int rotateDegree = node.isExpand() ? 180 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // The cast requires AccountDetailTree content; any other content type throws
        // ClassCastException.
        AccountDetailTree dirNode = (AccountDetailTree) node.getContent();
        holder.tvName.setText(dirNode.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.sqf_item_common_detailed;
    }

    /**
     * Holds the arrow and title views, looked up once when the holder is created for an inflated
     * header item.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.id_item_common_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.id_item_common_title);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
