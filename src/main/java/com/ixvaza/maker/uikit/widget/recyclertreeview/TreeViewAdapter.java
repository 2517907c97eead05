package com.ixvaza.maker.uikit.widget.recyclertreeview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of an expandable tree. The rows are the root nodes and, under each
 * expanded node, its children (recursively). Each row is drawn by the binder whose layout is the
 * layout of the node's content. A tap on a row goes first to the OnTreeNodeListener; unless it
 * returns true, a tap on a node with children shows or hides them.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rate-change action offered by some rows.
     */
    public interface UpdateRateClickListener {
        void onUpdateClick();
    }

    public interface OnTreeNodeListener {
        /**
         * Called on a tap; true means handled, and the node is then not toggled.
         */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<? extends TreeViewBinder> viewBinders;
    /**
     * Rows in screen order; an index here is an adapter position, so every change to this list is
     * paired with a notify call.
     */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private OnTreeNodeListener onTreeNodeListener;
    private UpdateRateClickListener updateListener;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> viewBinders) {
        this.viewBinders = viewBinders;
        if (nodes != null) {
            for (TreeNode node : nodes) {
                displayNodes.add(node);
                if (node.isExpand()) {
                    // Children go right after their parent, which is at the current end of the
                    // list.
                    addChildNodes(node, displayNodes.size());
                }
            }
        }
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        this.onTreeNodeListener = listener;
    }

    public void setUpdateListener(UpdateRateClickListener listener) {
        this.updateListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it can be inflated as it is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(itemView, updateListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not from the bound position, because rows shift as other nodes
                // expand and collapse.
                int clicked = holder.getAdapterPosition();
                // NO_POSITION while the row is being removed or not yet laid out.
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode selectedNode = displayNodes.get(clicked);
                if (onTreeNodeListener != null && onTreeNodeListener.onClick(selectedNode, holder)) {
                    return;
                }
                if (selectedNode.isLeaf()) {
                    return;
                }
                int positionStart = clicked + 1;
                if (selectedNode.isExpand()) {
                    // The notify range is the number of rows removed; e.g. two children, one
                    // expanded with three of its own, removes 5 rows from clicked + 1.
                    notifyItemRangeRemoved(positionStart, removeChildNodes(selectedNode));
                    selectedNode.collapse();
                } else {
                    selectedNode.expand();
                    notifyItemRangeInserted(positionStart, addChildNodes(selectedNode, positionStart));
                }
            }
        });
        TreeNode node = displayNodes.get(position);
        // Holders come from the binder of this same layout id, so the cast to the binder's holder
        // type holds.
        binderFor(node.getContent().getLayoutId()).bindView((TreeViewBinder.ViewHolder) holder, position, node);
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        // Every layout id in the tree needs a binder; a missing one fails when its row is created.
        throw new IllegalStateException("No TreeViewBinder for layout " + layoutId);
    }

    /**
     * Inserts the shown descendants of an expanded node at index; returns how many rows came in.
     */
    private int addChildNodes(TreeNode parent, int index) {
        int added = 0;
        List<TreeNode> children = parent.getChildList();
        for (TreeNode child : children) {
            displayNodes.add(index + added, child);
            added++;
            if (child.isExpand()) {
                // An expanded child's own rows follow it directly, before its next sibling.
                added += addChildNodes(child, index + added);
            }
        }
        return added;
    }

    /**
     * Removes the shown descendants of an expanded node; returns how many rows went. Nodes below
     * keep their own expanded state for the next time.
     */
    private int removeChildNodes(TreeNode parent) {
        int removed = 0;
        List<TreeNode> children = parent.getChildList();
        for (TreeNode child : children) {
            // TreeNode keeps Object equality, so this removes this exact node; a child not shown
            // is skipped with its subtree.
            if (displayNodes.remove(child)) {
                removed++;
                if (child.isExpand()) {
                    removed += removeChildNodes(child);
                }
            }
        }
        return removed;
    }
}
