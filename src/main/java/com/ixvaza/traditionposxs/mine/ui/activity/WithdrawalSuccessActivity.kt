/*
 * Shows the outcome of a withdrawal request, with the text chosen by the launching intent, and
 * closes when its button is tapped.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R
import kotlinx.android.synthetic.main.sqf_activity_withdrawal_success.*

/**
 * @name WithdrawalSuccessActivity
 * @describe 提现成功
 */
class WithdrawalSuccessActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_withdrawal_success
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.withdrawal_success_title)

        // A "type" extra of "1" shows the accepted text, and "2" shows the failure text in red.
        // Any other value, or no extra at all, leaves the layout's own text unchanged.
        when (intent.getStringExtra("type")) {
            "1" -> id_activity_withdrawal_success_tv?.text = "提现已受理"
            "2" -> {
                id_activity_withdrawal_success_tv?.text = "提现失败！"
                id_activity_withdrawal_success_tv.setTextColor(resources.getColor(R.color.color_e22b2b))
            }
        }
    }

    override fun initListener() {
        id_activity_withdrawal_success_button?.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
