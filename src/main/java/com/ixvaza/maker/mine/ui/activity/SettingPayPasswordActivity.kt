/*
 * Menu that sends the user to set, change or recover the pay password. SettingActivity opens it
 * when its "checkPass" extra is "1".
 */
package com.ixvaza.maker.mine.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity

class SettingPayPasswordActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_setting_pay_password
    }

    override fun initView() {
        setCenterTitle(R.string.text_pay_password)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
    }

    override fun initListener() {
        //设置支付密码
        findViewById<RelativeLayout>(R.id.activity_setting_pay_password_rl)?.setOnClickListener {
            val bundle = Bundle()
            // PayPasswordActivity takes its mode from "Type": 0 here for setting the password, and
            // 1 below for changing it.
            bundle.putInt("Type", 0)
            openActivity(PayPasswordActivity::class.java, bundle)
        }
        //修改支付密码
        findViewById<RelativeLayout>(R.id.activity_setting_modify_pay_password_rl)?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("Type", 1)
            openActivity(PayPasswordActivity::class.java, bundle)
        }
        //找回支付密码
        findViewById<RelativeLayout>(R.id.activity_setting_find_pay_password_rl)?.setOnClickListener {
            // Recovery uses a separate activity and passes no bundle.
            openActivity(FindPayPasswordActivity::class.java)
        }
    }
}
