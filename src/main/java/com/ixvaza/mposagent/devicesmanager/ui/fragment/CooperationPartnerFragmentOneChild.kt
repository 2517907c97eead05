/*
 * Fills five device count text views from a BusinessBean. setData ignores its type argument. A
 * null bean sets every text to null, and safe calls skip views that do not exist yet.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.component.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_cooperation_partner_one_child.*

class CooperationPartnerFragmentOneChild : BaseFragment() {
    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_one_child
    }

    override fun init(view: View) {
    }


    fun setData(business: CooperationPartnerDetailsBean.BusinessBean?, type: String) {
        val posCount = id_fragment_cooperation_partner_one_posCount
        // Each value is copied from the bean as it is, with no formatting or defaults.
        posCount?.text = business?.qPosCount //动刷总量
        val openCount = id_fragment_cooperation_partner_one_openCount
        openCount?.text = business?.openqPosCount //动刷注册
        val notOpenCount = id_fragment_cooperation_partner_one_notOpenCount
        notOpenCount?.text = business?.notOpenqPosCount //动刷未注册
        val compliance = id_fragment_cooperation_partner_one_compliance
        compliance?.text = business?.qPosCompliance //动刷合规率
        val actCount = id_fragment_cooperation_partner_one_actCount
        actCount?.text = business?.actqPosCount  //动刷激活

    }
}
