/*
 * Shows the risk warning menu and opens the agent or the client warning list when the matching row
 * is tapped.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.os.Bundle
import android.widget.LinearLayout

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity

/**
 * Comment:风险管理
 */
class RiskManagementActivity: BaseActivity() {
  override fun layoutID() = R.layout.activity_risk_management

    override fun initView() {

        setCenterTitle(R.string.early_warning)
        setLeftImageView(R.drawable.icon_nav_back)
    }

  override fun initListener() {
      findViewById<LinearLayout>(R.id.id_early_warning_terminal_ll)?.setOnClickListener {
          val bundle = Bundle()
          // Each target screen receives a "Type" string extra: the agent list gets an empty string
          // and the client list gets "1".
          bundle.putString("Type","")
          openActivity(RiskManagementAgentActivity::class.java,bundle)
      }

      findViewById<LinearLayout>(R.id.id_risk_dpos_management_client_ll)?.setOnClickListener {
          val bundle = Bundle()
          bundle.putString("Type","1")
          openActivity(RiskManagementClientActivity::class.java,bundle)
      }
  }

  override fun initData() {

  }
}
