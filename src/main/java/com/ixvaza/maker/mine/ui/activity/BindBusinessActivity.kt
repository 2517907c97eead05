/*
 * Entry screen for binding a business. Its two options open the personal or the enterprise binding
 * form, and each form finishes this screen through ActivityManager when binding succeeds.
 */
package com.ixvaza.maker.mine.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_bind_business.*

class BindBusinessActivity : BaseActivity() {

  override fun layoutID() = R.layout.activity_bind_business


  override fun initView() {
      setCenterTitle(R.string.text_bind_business)
      setLeftImageView(R.drawable.icon_nav_back)
  }

  override fun initData() {

  }

  override fun initListener() {
      id_activity_bind_business_personal_type?.setOnClickListener {
          openActivity(BindPersonalBusinessActivity::class.java)
      }

      id_activity_bind_business_enterprise_type?.setOnClickListener {
          openActivity(BindEnterpriseBusinessActivity::class.java)
      }


  }

}
