package com.ixvaza.maker.uikit.widget.recyclertreeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree shown by TreeViewAdapter: its content, its children and whether they are
 * shown (expanded). New nodes are collapsed.
 */
public class TreeNode<T extends LayoutItemType> {

    private final T content;
    private TreeNode parent;
    private final List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * The live list: adding to it directly leaves the child's parent unset, which getHeight counts
     * on.
     */
    public List<TreeNode> getChildList() {
        return childList;
    }

    /**
     * Returns this node, not the child, so several addChild calls chain on the parent; the child's
     * parent is overwritten.
     */
    public TreeNode addChild(TreeNode node) {
        node.parent = this;
        childList.add(node);
        return this;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        isExpand = true;
    }

    public void collapse() {
        isExpand = false;
    }

    /**
     * Depth below the root level: 0 for a root node, 1 for its children and so on.
     */
    public int getHeight() {
        int height = 0;
        // Cost grows with depth; e.g. a grandchild of a root walks two links and returns 2.
        for (TreeNode p = parent; p != null; p = p.parent) {
            height++;
        }
        return height;
    }
}
