/*
 * Lets the user choose personal or enterprise account binding: each option opens
 * BindPersonalBusinessActivity or BindEnterpriseBusinessActivity. The layout, centred title and
 * back icon are supplied through BaseActivity overrides.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R

/**
 * 账户绑定
 */
class BindBusinessActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_bind_business
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_bind_business)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.id_activity_bind_business_personal_type)?.setOnClickListener {
            openActivity(BindPersonalBusinessActivity::class.java)
        }
        findViewById<TextView>(R.id.id_activity_bind_business_enterprise_type)?.setOnClickListener {
            openActivity(BindEnterpriseBusinessActivity::class.java)
        }
    }

    /**
     * Nothing to load; this screen only routes.
     */
    override fun initData() {}

}
