/*
 * Shows warning statistics from a WarningBean in text views. init does nothing, and the views are
 * filled only when a caller invokes setData. Every view access uses a safe call, so a call made
 * before the view exists changes nothing.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.component.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_cooperation_partner_four.*

class CooperationPartnerFragmentFour : BaseFragment() {

    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_four
    }

    override fun init(view: View) {
    }

    fun setData(business: CooperationPartnerDetailsBean.WarningBean?) {
        val warnMerCount = id_fragment_cooperation_partner_one_warn_mer_count //预警合作商家总数
        // A null bean sets every field's text to null rather than leaving the old text.
        warnMerCount?.text = business?.warnMerCount
        val agentRate = id_fragment_cooperation_partner_one_agent_rate //代理商分润总和(元)
        agentRate?.text = business?.agentRate
        val tradingVolumeCount = id_fragment_cooperation_partner_one_trading_volume_count //交易量总和(元)
        tradingVolumeCount?.text = business?.tradingVolumeCount
        val yesterTrading = id_fragment_cooperation_partner_one_yester_trading //昨日交易总和(元)
        yesterTrading?.text = business?.yesterTrading
        // This field also takes warnMerCount, the same value as the first field.
        val merchantCount = id_fragment_cooperation_partner_one_merchant_count //预警合作商家总数
        merchantCount?.text = business?.warnMerCount

    } //预警统计


}
