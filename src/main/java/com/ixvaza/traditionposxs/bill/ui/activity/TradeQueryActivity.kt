package com.ixvaza.traditionposxs.bill.ui.activity

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.ui.fragment.TradeQueryFragment

/**
 * 交易查询: hosts TradeQueryFragment, the merchant's own trade list, which brings its own back
 * and filter buttons, so the title bar is hidden.
 */
class TradeQueryActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.sqf_activity_trade_query

    override fun isShowStatusBar(): Boolean = false

    override fun initView() {
        // replace rather than add, so a recreated activity still has one fragment in the
        // container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.id_activity_trade_query_fragment, TradeQueryFragment())
                .commit()
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
