package com.ixvaza.maker.businessmanager.repository.bean;

import com.ixvaza.maker.R;
import com.ixvaza.maker.uikit.widget.recyclertreeview.LayoutItemType;

/**
 * Group row of the detail tree view: only the group name. Drawn with the common detailed layout,
 * which NodeBinder binds; its rows are BusinesssLableInfoTree.
 */
public class BusinesssLableTree implements LayoutItemType {
    private String name;

    public BusinesssLableTree(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        // The tree view draws this group with this layout id, the same layout NodeBinder binds.
        return R.layout.item_common_detailed;
    }
}
