/*
 * Binds the parent rows of the same tree list, each holding a BusinesssLableTree. It sets the
 * title from the node name and turns the arrow to show whether the node is expanded.
 */
package com.ixvaza.maker.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.BusinesssLableTree;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;

public class NodeBinder extends TreeViewBinder<NodeBinder.ViewHolder> {

    /**
     * Overwritten on every provideViewHolder call, so it holds the listener passed most recently.
     */
    private TreeViewAdapter.UpdateRateClickListener updateListener;//修改费率
    @Override
    public ViewHolder provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener listener) {
        updateListener =listener;
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        holder.ivArrow.setRotation(0);
        // Expanded nodes turn the arrow 180 degrees and collapsed ones stay at 0, so a recycled
        // row never keeps a stale rotation.
        int rotateDegree = node.isExpand() ? 180 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // The cast assumes parent nodes hold BusinesssLableTree content.
        BusinesssLableTree dirNode = (BusinesssLableTree) node.getContent();
        holder.tvName.setText(dirNode.getName());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed;
    }

    public static class  ViewHolder extends TreeViewBinder.ViewHolder{

        private ImageView ivArrow;
        private TextView tvName;
        private TextView tvUpdateRate;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.id_item_common_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.id_item_common_title);
            this.tvUpdateRate = (TextView) rootView.findViewById(R.id.id_item_update_rate);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
