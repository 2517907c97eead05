/*
 * Shows the outcome of a withdrawal, choosing the image, message and hint from the "type" string
 * extra. The single button only finishes the activity.
 */
package com.ixvaza.maker.mine.ui.activity

import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.component.common.base.BaseActivity

import kotlinx.android.synthetic.main.activity_withdrawal_success.*

class WithdrawalSuccessActivity : BaseActivity() {
    override fun initView() {
        setLeftImageView(R.drawable.icon_black_back)
        setCenterTitle(R.string.withdrawal_success_title)
       // Type "1" shows the accepted state with a visible hint. Type "2" shows the failure state
       // in red with the hint hidden. A missing extra or any other value leaves the layout's
       // defaults unchanged.
       val type = intent.getStringExtra("type")
        when(type){
            "1"->{
                id_activity_withdrawal_success?.setImageResource(R.drawable.withdrawal_success)
                id_activity_withdrawal_success_tv?.setText("提现已受理")
                id_activity_withdrawal_success_hint_tv?.setVisibility(View.VISIBLE)
                // The elvis fallback ensures the hint view gets an empty string rather than null.
                id_activity_withdrawal_success_hint_tv?.setText(NetConfig.H5.WEB_URL_BALANCE_HINT?:"")
            }
            "2"->{
                id_activity_withdrawal_success?.setImageResource(R.drawable.withdrawal_failure)
                id_activity_withdrawal_success_tv?.setText("提现失败！")
                // Only this call has no ?., unlike the other view accesses.
                id_activity_withdrawal_success_tv.setTextColor(resources.getColor(R.color.color_e22b2b))
                id_activity_withdrawal_success_hint_tv?.setVisibility(View.GONE)
            }
        }
    }

    override fun initListener() {
        id_activity_withdrawal_success_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes this screen and returns to whichever activity opened it.
                finish()
            }

        })
    }

    override fun initData() {
    }

    override fun layoutID(): Int {
        return R.layout.activity_withdrawal_success
    }
}
