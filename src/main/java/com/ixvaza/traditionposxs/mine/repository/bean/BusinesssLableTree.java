package com.ixvaza.traditionposxs.mine.repository.bean;

import com.ixvaza.maker.uikit.widget.recyclertreeview.LayoutItemType;
import com.ixvaza.traditionposxs.R;

/**
 * Group row of the business info tree: only the group name. Its rows are BusinesssLableInfoTree.
 */
public class BusinesssLableTree implements LayoutItemType {
    /**
     * Group title shown on this row. The constructor keeps it as given, null included.
     */
    private String name;

    public BusinesssLableTree(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        // Same layout as BusinessLableInfoNodeBinder, which binds this row.
        return R.layout.sqf_item_business_info;
    }
}
