/*
 * Shows the property management menu, whose two rows each open another screen; it keeps no state
 * and does no work besides wiring the clicks.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.widget.RelativeLayout

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.ui.activity.propertymanagement.LoanApplyActivity
import com.ixvaza.maker.businessmanager.ui.activity.propertymanagement.MyLoanHomeActivity
import com.ixvaza.maker.component.common.base.BaseActivity

/**
 * Comment: 资产管理
 */
class PropertyManagementActivity : BaseActivity() {
    override fun layoutID() = R.layout.activity_property_management

    override fun initData() {
    }

    override fun initView() {
        setCenterTitle(R.string.trade_property_management_text)
        setLeftImageView(R.drawable.icon_nav_back)
        // Both click handlers are set in initView, leaving initListener empty, and the rows pass
        // no extras to the screens they open.
        findViewById<RelativeLayout>(R.id.id_property_management_loan_rl)?.setOnClickListener {
            openActivity(MyLoanHomeActivity::class.java)
        }
        findViewById<RelativeLayout>(R.id.id_property_management_transfer_rl)?.setOnClickListener {
            openActivity(LoanApplyActivity::class.java)
        }

    }

    override fun initListener() {
    }

}
