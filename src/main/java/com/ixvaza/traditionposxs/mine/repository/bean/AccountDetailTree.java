package com.ixvaza.traditionposxs.mine.repository.bean;

import com.ixvaza.maker.uikit.widget.recyclertreeview.LayoutItemType;
import com.ixvaza.traditionposxs.R;

/**
 * Group row of the account detail tree: only the group name. Its rows are AccountDetailInfoTree.
 */
public class AccountDetailTree implements LayoutItemType {
    /**
     * Group title bound by NodeBinder. It is taken from Container.name and may be null.
     */
    private String name;

    public AccountDetailTree(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        // Same layout as NodeBinder, which binds this row.
        return R.layout.sqf_item_common_detailed;
    }
}
