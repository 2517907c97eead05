/*
 * Shows the pay password settings screen, where one row opens the change-password screen and the
 * other opens the recover-password screen; the inherited BaseActivity supplies the layout hook and
 * the title and back-icon helpers used here.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.view.View
import android.widget.RelativeLayout

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R

/**
 *  交易密码设置
 */
class SettingPayPasswordActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.sqf_activity_setting_pay_password

    override fun initView() {
        setCenterTitle(R.string.text_pay_password)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        // The ?. means a missing row is a silent no-op rather than an exception, so a layout
        // without this id still opens.
        findViewById<RelativeLayout>(R.id.activity_setting_modify_pay_password_rl)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openActivity(ChangePayPasswordActivity::class.java)
            }
        })

        findViewById<RelativeLayout>(R.id.activity_setting_find_pay_password_rl)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openActivity(FindPayPasswordActivity::class.java)
            }
        })
    }

    /**
     * Nothing to load, since the screen only navigates to the two other activities.
     */
    override fun initData() {

    }
}
