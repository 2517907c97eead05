/*
 * Binds header rows of a tree list, showing the name from each node's BusinesssLableTree content
 * and an arrow whose rotation follows whether the node is expanded. The ViewHolder finds the arrow
 * and title in the layout that getLayoutId returns. bindView sets both on every bind, so reused
 * rows always match their current node.
 */
package com.ixvaza.traditionposxs.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.repository.bean.BusinesssLableTree;

public class BusinessLableInfoNodeBinder extends TreeViewBinder<BusinessLableInfoNodeBinder.ViewHolder> {

    @Override
    public BusinessLableInfoNodeBinder.ViewHolder provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener updateRateClickListener) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(BusinessLableInfoNodeBinder.ViewHolder holder, final int position, TreeNode node) {
        ((ImageView) holder.ivArrow).setRotation(0.0f);
        //设置图标的旋转
        int rotateDegree = node.isExpand() ? 180 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // The cast requires BusinesssLableTree content; any other content throws
        // ClassCastException.
        BusinesssLableTree content = (BusinesssLableTree) node.getContent();
        holder.tvName.setText(content.getName());
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = rootView.findViewById(R.id.id_item_business_info_arrow);
            this.tvName = rootView.findViewById(R.id.id_item_business_info_title);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sqf_item_business_info;
    }

}
