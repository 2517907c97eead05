/*
 * Hosts a segmented tab bar over a view pager of partner statistics. init builds two tab titles
 * but adds only the first child page to the adapter, so the pager holds one page. setData passes a
 * BusinessBean on to that child with type "1". Tab selections move the pager to the matching
 * index.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.fragment_cooperation_partner_one.*

class CooperationPartnerFragmentOne : BaseFragment() {


    var tabPagerAdapter: PageFragmentAdapter? = null
    var fragment: CooperationPartnerFragmentOneChild? = null
    var fragment2: CooperationPartnerFragmentOneChild? = null


    override fun layoutID(): Int = R.layout.fragment_cooperation_partner_one


    override fun init(view: View) {
        tabPagerAdapter = PageFragmentAdapter(childFragmentManager)
        // The first title follows UserPreference.DQType: "1" gives text_dpPos, and any other value
        // gives text_DPos. The second title is always text_mpos.
        var mTitles: Array<String> = arrayOf(if ("1" == UserPreference.DQType) resources.getString(R.string.text_dpPos) else resources.getString(R.string.text_DPos),resources.getString(R.string.text_mpos))
        fragment = CooperationPartnerFragmentOneChild()
        tabPagerAdapter?.addFrag(fragment!!, mTitles[0])
        id_fragment_cooperation_partner_one_viewpager?.adapter = tabPagerAdapter
        id_fragment_cooperation_partner_one_tablayout?.setTableStrs(mTitles)
        id_fragment_cooperation_partner_one_tablayout.build()
        id_fragment_cooperation_partner_one_tablayout?.setOnTabSelectListener(object : SegmentTabLayout.OnTabSelectListener {
            override fun onTabSelect(index: Int) {
                // The tab index is used directly as the pager position.
                id_fragment_cooperation_partner_one_viewpager?.currentItem = index

            }

        })
    }

    fun setData(business: CooperationPartnerDetailsBean.BusinessBean?) {

        // This reaches only the first child; before init runs, fragment is null and the call does
        // nothing.
        fragment?.setData(business,"1")

    }
}
