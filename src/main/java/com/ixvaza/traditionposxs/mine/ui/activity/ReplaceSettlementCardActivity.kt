/*
 * Shows the replace-settlement-card layout with a centred title and a back icon; it loads no data
 * and attaches no listeners.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R

class ReplaceSettlementCardActivity: BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_replace_settlement_card
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_replace_settlement_card)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {

    }

    override fun initListener() {
    }
}
